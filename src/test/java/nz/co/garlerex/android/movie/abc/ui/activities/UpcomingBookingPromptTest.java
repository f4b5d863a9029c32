package nz.co.garlerex.android.movie.abc.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.AppStart;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Ticket;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.BuyTicketsTest;

/** At launch, a booking whose session starts within the hour opens at its details. */
public class UpcomingBookingPromptTest extends AppStart {

    /**
     * A ticket booking for a session starting in the given minutes, stored as a purchase stores it,
     * with the film, cinema, seat and barcode that its page shows.
     */
    static void storeBooking(String id, int startsInMinutes) {
        Ticket ticket = new Ticket();
        ticket.ticketTypeCode = "0001";
        ticket.ticketCount = 2;
        Film film = new Film();
        film.setId("HO00001");
        film.setTitle("The Long Voyage");
        Session session = new Session();
        session.setFilm(film);
        session.setShowtime(DateTime.now().plusMinutes(startsInMinutes));
        session.setEndTime(session.getShowtime().plusMinutes(128));
        session.setTickets(Collections.singletonList(ticket));
        session.setSeats(Collections.singletonList(new Seat("A3", "Stalls", "A", "3", false)));
        Booking booking = new Booking();
        booking.vistaBookingId = id;
        booking.barcode = id;
        booking.cinema = new Cinema();
        booking.cinema.setId("0001");
        booking.cinema.setName("Harbour Cinema");
        booking.sessions.add(session);
        Injection.getInjector().getInstance(BookingService.class).storeBooking(booking);
    }

    /** The app's database outlives a test here, so the stored bookings go with it. */
    @After
    public void deleteBookings() {
        Injection.getInjector().getInstance(BookingService.class).deleteMemberBookings(null, false);
    }

    private static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            settle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void launchOpensTheBookingAboutToStart() {
        storeBooking("B0100", 20);

        Intent next = launch();

        assertEquals(PurchaseFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(State.BOOKING_DETAIL, next.getSerializableExtra(PurchaseFlowActivity.EXTRA_INITIAL_STATE));
        assertEquals("B0100", next.getStringExtra(PurchaseFlowActivity.EXTRA_BOOKING_ID));
    }

    @Test
    public void bookingTwoHoursAwayLeavesLaunchOnTheMainScreen() {
        storeBooking("B0101", 120);

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * The app opened again from the launcher while on the ticket page opens the booking
     * about to start in a new purchase flow, and the header of that page (its reference) stays
     * once the old flow goes.
     */
    @Test
    public void launchFromTheTicketPageShowsTheBookingsReference() {
        ActivityController<PurchaseFlowActivity> ticketPage = BuyTicketsTest.ticketSelection();
        storeBooking("B0102", 25);

        Intent next = launch();
        Activity booking = Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup().get();
        settle(20);
        ticketPage.pause().stop().destroy();
        settle(10);

        List<String> texts = textsOnScreen(booking);
        assertTrue(texts.toString(), texts.contains("B0102"));
    }
}
