/*
 * Exercises Booking's type checks, its concession grouping and Session's delivery window on
 * hand-built models. The sessionWithTickets helper builds a session with one ticket line of the
 * given count, or no line at all when the count is zero. The concession helper builds a line
 * priced at 450 cents a unit, with an optional single delivery seat in row F.
 */
package nz.co.garlerex.android.movie.abc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.joda.time.DateTime;
import org.junit.Test;

public class BookingTest {

    private static Session sessionWithTickets(int count) {
        Session session = new Session();
        Ticket ticket = new Ticket();
        ticket.ticketCount = count;
        // A zero count leaves the ticket list empty rather than holding a line of zero tickets, so
        // the food-only booking below has no ticket line at all.
        session.setTickets(count > 0 ? Arrays.asList(ticket) : new ArrayList<Ticket>());
        return session;
    }

    private static BookingConcession concession(String itemId, int quantity, int deliveryOption, String seat) {
        BookingConcession c = new BookingConcession();
        c.itemId = itemId;
        c.priceInCents = 450;
        c.quantityBooked = quantity;
        // Cost is the unit price times the quantity, for example 2 × 450 = 900 cents.
        c.costInCents = 450 * quantity;
        c.deliveryOption = deliveryOption;
        if (seat != null) {
            c.deliverySeats = new HashSet<>(Arrays.asList(new DeliverySeat("F", seat)));
        }
        return c;
    }

    @Test
    public void theBookingListTellsTicketConcessionAndLinkedBookingsApart() {
        Booking tickets = new Booking();
        tickets.sessions.add(sessionWithTickets(2));
        tickets.concessions.add(concession("12", 1, 2, null));
        assertTrue(tickets.hasType(1));

        Booking food = new Booking();
        food.sessions.add(sessionWithTickets(0));
        food.concessions.add(concession("12", 1, 2, null));
        assertFalse(food.hasType(1));
        assertFalse(food.hasType(6));
        assertTrue(food.hasType(2));

        // Once a linked booking id is set, type 6 holds while type 1 stays off; the session
        // without tickets is unchanged.
        food.LinkedBookingId = "B-1";
        assertFalse(food.hasType(1));
        assertTrue(food.hasType(6));
    }

    @Test
    public void identicalConcessionLinesAreMergedOnce() {
        Booking booking = new Booking();
        booking.concessions.add(concession("12", 1, 1, "1"));
        booking.concessions.add(concession("12", 2, 1, "2"));
        booking.concessions.add(concession("13", 1, 2, null));

        // Grouping runs twice so the test also shows that a second pass leaves the already merged
        // line alone: two lines remain.
        booking.groupConcessions();
        booking.groupConcessions();

        assertEquals(2, booking.concessions.size());
        BookingConcession merged = booking.concessions.get(0);
        // The merged line holds 1 + 2 = 3 units at 450 + 900 = 1350 cents and keeps both seats, F1
        // and F2.
        assertEquals(3, merged.quantityBooked);
        assertEquals(1350, merged.costInCents);
        assertEquals(2, merged.deliverySeats.size());
        // Of the two remaining lines, which have different delivery options, one counts for
        // delivery, so the booking is neither delivery-only nor pick-up-only.
        assertEquals(1, booking.getConcessionItemsForDelivery().size());
        assertFalse(booking.isDeliveryOnlyConcessionBooking());
        assertFalse(booking.isPickUpOnlyConcessionBooking());
    }

    @Test
    public void foodIsDeliverableToASessionUntilDeliveryCloses() {
        Session session = new Session();
        session.setHasDeliverableArea(true);
        // With a deliverable area, delivery is open ten minutes before the end time and closed a
        // minute after it.
        session.setDeliveryEndTime(DateTime.now().plusMinutes(10));
        assertTrue(session.isDeliverable());

        session.setDeliveryEndTime(DateTime.now().minusMinutes(1));
        assertFalse(session.isDeliverable());

        // With no end time and no deliverable area, isDeliverable is false; the test doesn't tell
        // which of the two causes this.
        session.setDeliveryEndTime(null);
        session.setHasDeliverableArea(false);
        assertFalse(session.isDeliverable());
    }
}
