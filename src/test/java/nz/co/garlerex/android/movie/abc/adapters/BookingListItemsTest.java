/*
 * Builds booking list rows the way the bookings screen does. Ticket bookings are kept only if they
 * show in the BOOKINGS section, linked food orders are appended, and the whole list is sorted with
 * the BOOKINGS comparator. BookingTransformationService then regroups the food orders under their
 * booking. The checks pin the resulting row order, the filler row that folds extra food orders,
 * and which section a past booking belongs to.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.appservice.BookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.feature.application.ResourceProvider;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent.Section;

@RunWith(RobolectricTestRunner.class)
public class BookingListItemsTest {

    /**
     * Answers false for isCollected and null for any other call, so every booking here counts as
     * not collected.
     */
    private final IBookingCollectionService notCollected = (IBookingCollectionService) Proxy.newProxyInstance(
            IBookingCollectionService.class.getClassLoader(), new Class<?>[]{IBookingCollectionService.class},
            (proxy, method, args) -> method.getName().equals("isCollected") ? Boolean.FALSE : null);

    /**
     * Adds one session at the given showtime to the sessions list a new Booking already holds, so
     * the showtime decides the section and the sort position.
     */
    private static Booking tickets(String id, DateTime showtime) {
        Booking booking = new Booking();
        booking.vistaBookingId = id;
        Session session = new Session();
        session.setShowtime(showtime);
        booking.sessions.add(session);
        return booking;
    }

    /**
     * A food-only booking with no sessions, pointing at another booking's id through
     * LinkedBookingId and dated by creationTime, which the oldest-first check below relies on.
     */
    private static Booking food(String id, String linkedTo, DateTime bought) {
        Booking booking = new Booking();
        booking.vistaBookingId = id;
        booking.LinkedBookingId = linkedTo;
        booking.sessions = new ArrayList<>();
        booking.creationTime = bought;
        return booking;
    }

    /**
     * Upcoming bookings come soonest first and past ones are left out; a booking's linked food
     * orders follow it, oldest first, with those past the second folded into one row.
     */
    @Test
    public void upcomingBookingsListLinkedFoodOrdersUnderTheirBooking() {
        DateTime now = DateTime.now();
        List<BookingListItem> items = new ArrayList<>();
        // The past booking drops out here because showInSection(BOOKINGS) is false for it; late is
        // added before soon, so only the sort can put soon first.
        for (Booking booking : new Booking[]{tickets("late", now.plusDays(3)), tickets("past", now.minusDays(1)), tickets("soon", now.plusHours(2))}) {
            BookingListTicketsItem item = new BookingListTicketsItem(booking, notCollected);
            if (item.showInSection(Section.BOOKINGS)) {
                items.add(item);
            }
        }
        // Food orders are added newest first (food3 at now plus 3 minutes, then food2, then
        // food1), so the expected oldest-first order has to come from the sort or the
        // rearrangement.
        for (int i = 3; i >= 1; i--) {
            items.add(new BookingListLinkedConcessionsItem(food("food" + i, "soon", now.plusMinutes(i)), notCollected));
        }
        Collections.sort(items, new ComparatorFactory().getBookingListItemComparator(Section.BOOKINGS));

        // Moves each linked food order under the booking it names and, after the second, folds the
        // rest into a BookingListLinkedConcessionFiller row; the resources supply that row's title
        // text.
        List<BookingListItem> rows = new BookingTransformationService(notCollected,
                new ResourceProvider(RuntimeEnvironment.getApplication().getResources())).rearrangeBookingsForLinkedConcessions(items);

        // Five rows: soon, food1, food2, one filler holding food3, then late; the past booking is
        // absent.
        assertEquals(5, rows.size());
        assertEquals("soon", rows.get(0).getBooking().vistaBookingId);
        assertEquals("food1", rows.get(1).getBooking().vistaBookingId);
        assertEquals("food2", rows.get(2).getBooking().vistaBookingId);
        assertEquals("1 more food order", rows.get(3).getTitle());
        assertEquals("food3", ((BookingListLinkedConcessionFiller) rows.get(3)).getRemainedBookingListItems().get(0).getBooking().vistaBookingId);
        assertEquals("late", rows.get(4).getBooking().vistaBookingId);
        // The past booking is not lost: it shows under PAST_PURCHASES instead of BOOKINGS.
        assertFalse(new BookingListTicketsItem(tickets("past", now.minusDays(1)), notCollected).showInSection(Section.BOOKINGS));
        assertTrue(new BookingListTicketsItem(tickets("past", now.minusDays(1)), notCollected).showInSection(Section.PAST_PURCHASES));
    }
}
