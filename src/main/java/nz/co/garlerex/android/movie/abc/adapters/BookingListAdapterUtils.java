package nz.co.garlerex.android.movie.abc.adapters;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent.Section;
import nz.co.garlerex.android.movie.abc.utils.Now;

/**
 * The rows of the booking list: a booking of tickets, of food, a food order linked to a ticket
 * booking, a row folding a ticket booking's further linked orders, and a month heading.
 */
public class BookingListAdapterUtils {

    public abstract static class BookingListItem {

        public abstract ItemType getItemType();

        /**
         * When the purchase takes place: the session's start, or for food the time it is for.
         */
        public abstract DateTime getDate();

        /**
         * The booking the row shows; null for a heading.
         */
        public abstract Booking getBooking();

        public abstract String getTitle();

        /**
         * Whether the row belongs in the list of the given section.
         */
        public abstract boolean showInSection(Section section);
    }

    /**
     * A row for one booking. It is past once its date has gone by, or, for food, once the food has
     * been collected.
     */
    public abstract static class BookingListPurchaseItem extends BookingListItem {

        protected final Booking booking;
        protected final IBookingCollectionService bookingCollectionService;

        protected BookingListPurchaseItem(Booking booking, IBookingCollectionService bookingCollectionService) {
            this.booking = booking;
            this.bookingCollectionService = bookingCollectionService;
        }

        @Override
        public Booking getBooking() {
            return booking;
        }

        public Cinema getCinema() {
            return booking.getCinema();
        }

        public int getAmountCents() {
            return booking.totalPurchaseValueCents;
        }

        /**
         * The session's start; for food without a session, the showtime it is delivered for, else
         * the time it was bought.
         */
        @Override
        public DateTime getDate() {
            Session session = booking.getSession(null);
            if (session != null && session.getShowtime() != null) {
                return session.getShowtime();
            }
            if (booking.deliveryInfo != null && booking.deliveryInfo.getShowtime() != null) {
                return booking.deliveryInfo.getShowtime();
            }
            return booking.creationTime;
        }

        @Override
        public String getTitle() {
            Session session = booking.getSession(null);
            if (session != null && session.getFilm() != null) {
                return session.getFilm().getTitle();
            }
            return concessionsText(booking);
        }

        public boolean isPast() {
            DateTime date = getDate();
            return date != null && date.isBefore(Now.get());
        }

        @Override
        public boolean showInSection(Section section) {
            switch (section) {
                case BOOKINGS:
                    return !isPast();
                case PAST_PURCHASES:
                    return isPast();
                default:
                    return true;
            }
        }
    }

    public static class BookingListTicketsItem extends BookingListPurchaseItem {

        private List<BookingListLinkedConcessionsItem> linkedConcessionsItemList = new ArrayList<>();

        public BookingListTicketsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
            super(booking, bookingCollectionService);
        }

        @Override
        public ItemType getItemType() {
            return ItemType.Tickets;
        }

        /**
         * The food orders linked to this booking, oldest first; empty when there are none.
         */
        public List<BookingListLinkedConcessionsItem> getLinkedConcessionsItemList() {
            return linkedConcessionsItemList;
        }

        public void setLinkedConcessionsItemList(List<BookingListLinkedConcessionsItem> linkedConcessionsItemList) {
            this.linkedConcessionsItemList = linkedConcessionsItemList;
        }
    }

    public static class BookingListConcessionsItem extends BookingListPurchaseItem {

        public BookingListConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
            super(booking, bookingCollectionService);
        }

        @Override
        public ItemType getItemType() {
            return ItemType.Concessions;
        }

        @Override
        public boolean isPast() {
            return super.isPast() || bookingCollectionService.isCollected(booking);
        }
    }

    /**
     * A food order made for an existing ticket booking; its row follows that booking's.
     */
    public static class BookingListLinkedConcessionsItem extends BookingListConcessionsItem {

        private BookingListTicketsItem ticketsItem;

        public BookingListLinkedConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
            super(booking, bookingCollectionService);
        }

        @Override
        public ItemType getItemType() {
            return ItemType.LinkedConcessions;
        }

        /**
         * The booking id of the ticket booking this order is for.
         */
        public String getLinkedBookingId() {
            return booking.LinkedBookingId;
        }

        @Override
        public String getTitle() {
            return concessionsText(booking);
        }

        public BookingListTicketsItem getTicketsItem() {
            return ticketsItem;
        }

        public void setTicketsItem(BookingListTicketsItem ticketsItem) {
            this.ticketsItem = ticketsItem;
        }
    }

    /**
     * Stands for a ticket booking's linked food orders beyond the first ones; tapping it shows
     * them.
     */
    public static class BookingListLinkedConcessionFiller extends BookingListPurchaseItem {

        private final List<BookingListItem> remainedBookingListItems;
        private final StringResources stringResources;
        private BookingListTicketsItem ticketsItem;

        public BookingListLinkedConcessionFiller(Booking booking, IBookingCollectionService bookingCollectionService,
                                                 List<BookingListLinkedConcessionsItem> remainedBookingListItems,
                                                 StringResources stringResources) {
            super(booking, bookingCollectionService);
            this.remainedBookingListItems = new ArrayList<BookingListItem>(remainedBookingListItems);
            this.stringResources = stringResources;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.LinkedConcessionsFiller;
        }

        public List<BookingListItem> getRemainedBookingListItems() {
            return remainedBookingListItems;
        }

        @Override
        public String getTitle() {
            int count = remainedBookingListItems.size();
            return stringResources.getPluralString(R.plurals.booking_list_more_linked_orders, count, count);
        }

        public BookingListTicketsItem getTicketsItem() {
            return ticketsItem;
        }

        public void setTicketsItem(BookingListTicketsItem ticketsItem) {
            this.ticketsItem = ticketsItem;
        }
    }

    /**
     * Heads the rows of one month, with the loyalty points earned and spent in it.
     */
    public static class BookingListMonthHeaderItem extends BookingListItem {

        private final DateTime date;
        public double pointsEarned;
        public double pointsSpent;

        public BookingListMonthHeaderItem(DateTime date) {
            this.date = date;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.MonthHeader;
        }

        @Override
        public DateTime getDate() {
            return date;
        }

        @Override
        public Booking getBooking() {
            return null;
        }

        /**
         * The month and year, e.g. "March 2019".
         */
        @Override
        public String getTitle() {
            return DateTimeFormat.forPattern("MMMM yyyy").print(date);
        }

        @Override
        public boolean showInSection(Section section) {
            return true;
        }
    }

    /**
     * The booking's food as "2 x Popcorn, 1 x Coke".
     */
    private static String concessionsText(Booking booking) {
        StringBuilder text = new StringBuilder();
        if (booking.concessions != null) {
            for (BookingConcession concession : booking.concessions) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(concession.quantityBooked).append(" x ").append(concession.description);
            }
        }
        return text.toString();
    }
}
