/*
 * Checks the three answers ExperienceRatingStorage gives for a booking: a NoDataAvailableException
 * when nothing was stored for it, null when an entry was stored with a null rating, and the stored
 * rating itself. The helper booking builds a booking whose cinema is read from JSON with the given
 * loyalty code, with transaction number 345 and one session at SHOWTIME. The food rating below
 * carries the loyalty code as a number, the same transaction number and the same session instant.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import unnamed.ExperienceRating;
import unnamed.RatingType;

public class ExperienceRatingStorageTest {

    /**
     * Fixed in UTC; the food rating gives this instant in another offset, so the lookup must match
     * on the instant rather than the zone.
     */
    private static final DateTime SHOWTIME = new DateTime(2026, 12, 17, 19, 30, DateTimeZone.UTC);

    private static Booking booking(String loyaltyCode) {
        Booking booking = new Booking();
        // Building the cinema through Gson lets the loyalty code be any string, including one that
        // is not a number.
        booking.cinema = new Gson().fromJson("{\"id\": \"1\", \"loyaltyCode\": \"" + loyaltyCode + "\"}", Cinema.class);
        booking.vistaTransNumber = 345;
        Session session = new Session();
        session.setShowtime(SHOWTIME);
        booking.sessions.add(session);
        return booking;
    }

    /**
     * A visit whose ratings were fetched and had none reads as no rating (null), a visit never
     * fetched as not known yet; a rating is found for the same visit whatever the time zone of its
     * session time; a booking of a cinema without a loyalty code cannot be rated.
     */
    @Test
    public void tellsAVisitWithoutRatingFromOneNotFetched() throws Exception {
        ExperienceRatingStorage storage = new ExperienceRatingStorage();
        Booking booking = booking("12");
        try {
            storage.getExperienceRatingForBooking(booking);
            fail("nothing fetched yet");
        } catch (NoDataAvailableException expected) {
        }

        // The identifier comes from the booking itself with the Experience type; storing null
        // under it marks the visit as fetched with no rating.
        storage.addOrUpdateRating(ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Experience), null);
        assertNull(storage.getExperienceRatingForBooking(booking));

        ExperienceRating food = new ExperienceRating();
        food.LoyaltyCinemaId = 12;
        food.CinemaTransactionNumber = 345;
        // The same instant as SHOWTIME, expressed at UTC+13.
        food.SessionTime = SHOWTIME.withZone(DateTimeZone.forOffsetHours(13));
        food.RatingType = RatingType.Food;
        storage.addOrUpdateRating(food);
        assertSame(food, storage.getFoodRatingForBooking(booking));

        // A loyalty code that is not a number cannot become an identifier, so the lookup throws
        // BookingConversionException instead of answering.
        try {
            storage.getFoodRatingForBooking(booking("not a number"));
            fail("no loyalty cinema");
        } catch (ExperienceRatingIdentifierUtils.BookingConversionException expected) {
        }
    }
}
