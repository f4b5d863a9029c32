package nz.co.garlerex.android.movie.abc.comparators;

import org.joda.time.DateTime;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;

/**
 * Booking list rows by date, oldest first; rows without a date come last.
 */
public class BookingListItemSimpleDateComparator implements Comparator<BookingListItem> {

    @Override
    public int compare(BookingListItem a, BookingListItem b) {
        DateTime dateA = a.getDate();
        DateTime dateB = b.getDate();
        if (dateA == null || dateB == null) {
            return dateA == null ? (dateB == null ? 0 : 1) : -1;
        }
        return dateA.compareTo(dateB);
    }
}
