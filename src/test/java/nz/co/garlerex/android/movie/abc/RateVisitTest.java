/*
 * Opens booking B0001's page, taps Rate, fills the two rating bars on the rating screen and sends
 * them, then checks what ExperienceRatingStorage keeps for that booking. The class setup edits the
 * fake server's collections before any test runs, so the rating type is active and the booking
 * counts as collected.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * A member rates the visit of a booking from its page's Rate button: the visit and the
 * food, sent to the loyalty server and kept.
 */
public class RateVisitTest extends AppStart {

    /**
     * Collects depth-first in child order, so bars.get(0) and bars.get(1) are the first two rating
     * bars in the layout.
     */
    private static void ratingBars(View view, List<RatingBar> bars) {
        if (view instanceof RatingBar) {
            bars.add((RatingBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ratingBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    /** The server's visit rating is on, and ana has been to B0001: its page offers Rate. */
    @BeforeClass
    public static void visitSeen() {
        // Runs once for the class, and its edits change server data that every later request in
        // these tests sees.
        server.collection("CustomerRatingTypes").get(1).getAsJsonObject().addProperty("IsActive", true);
        server.collection("bookings").get(0).getAsJsonObject().addProperty("collectedDate", "2026-01-05T22:00:00+13:00");
    }

    @Test
    public void memberRatesTheirVisit() throws Exception {
        Activity page = MyBookingsTest.openBooking("B0001");
        // Fetched for the storage lookups below, which are keyed by booking.
        Booking booking = Injection.getInjector().getInstance(BookingService.class).getBookingDetailsForId("B0001");

        // the booking page's Rate, on its first tap
        FoodOrderTest.tap(page, "Rate");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), next.getComponent().getClassName());
        Activity rating = Robolectric.buildActivity(RatingActivity.class, next).setup().get();
        List<RatingBar> bars = new ArrayList<>();
        ratingBars(rating.getWindow().getDecorView(), bars);
        bars.get(0).setRating(4);
        bars.get(1).setRating(5);
        Forms.click(rating, "Send");
        settle(20);

        assertTrue(rating.isFinishing());
        ExperienceRatingStorage kept = Injection.getInjector().getInstance(ExperienceRatingStorage.class);
        // The stored score is twice the bar's rating in this flow: 4 stars keeps 8 for the visit
        // and 5 stars keeps 10 for the food.
        assertEquals(Integer.valueOf(8), kept.getExperienceRatingForBooking(booking).Score);
        assertEquals(Integer.valueOf(10), kept.getFoodRatingForBooking(booking).Score);
    }
}
