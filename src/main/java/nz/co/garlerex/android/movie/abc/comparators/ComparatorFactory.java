/*
 * Builds the comparators for film and booking lists from a few fixed pieces: a title order, a
 * display-sequence order and an opening-date order. These are chained by then, so a later
 * comparator only breaks ties of the earlier one. Every film order built by forSortOrder ends in
 * title order, and a null sort order falls back to newest release first.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import com.google.inject.Singleton;

import org.joda.time.DateTime;

import java.util.Collections;
import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

@Singleton
public class ComparatorFactory implements IComparatorFactory {

    private static final Comparator<Film> BY_TITLE = new Comparator<Film>() {
        @Override
        public int compare(Film a, Film b) {
            return new LabelComparator().compare(a.getTitle(), b.getTitle());
        }
    };

    /** Films the cinema gave a place come first, by that place; the others keep their order. */
    private static final Comparator<Film> BY_DISPLAY_SEQUENCE = new Comparator<Film>() {
        @Override
        public int compare(Film a, Film b) {
            Integer sequenceA = a.getDisplaySequence();
            Integer sequenceB = b.getDisplaySequence();
            if (sequenceA == null || sequenceB == null) {
                // A null sequence sorts after any number: a null and b 3 gives 1, a 3 and b null
                // gives -1. Two nulls tie and fall through to the next comparator.
                return sequenceA == null ? (sequenceB == null ? 0 : 1) : -1;
            }
            return sequenceA.compareTo(sequenceB);
        }
    };

    @Override
    public Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder sortOrder, boolean displaySequenceFirst) {
        Comparator<Film> order = forSortOrder(sortOrder);
        // With displaySequenceFirst, sequenced films lead by sequence, and ties or unsequenced
        // films fall back to the chosen order. For example, sequences 2, null, 1 become 1, 2, then
        // the null one in title or date order.
        return displaySequenceFirst ? then(BY_DISPLAY_SEQUENCE, order) : order;
    }

    @Override
    public Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder sortOrder) {
        return forSortOrder(sortOrder);
    }

    /**
     * Booking list rows: past purchases newest first, bookings still to come soonest first.
     */
    public Comparator<BookingListItem> getBookingListItemComparator(BookingListComponent.Section section) {
        Comparator<BookingListItem> byDate = new BookingListItemSimpleDateComparator();
        // Reversing the whole comparator also flips its null rule, so past purchases without a
        // date come first rather than last.
        return section == BookingListComponent.Section.PAST_PURCHASES ? Collections.reverseOrder(byDate) : byDate;
    }

    /** The order; films alike in it are ordered by title. A null order is newest release first. */
    private static Comparator<Film> forSortOrder(FilmSortOrder sortOrder) {
        if (sortOrder == null) {
            sortOrder = FilmSortOrder.RELEASE_DATE_NEWEST_FIRST;
        }
        switch (sortOrder) {
            case TITLE:
                return BY_TITLE;
            case RELEASE_DATE_OLDEST_FIRST:
                return then(byOpeningDate(false), BY_TITLE);
            case RELEASE_DATE_NEWEST_FIRST:
            default:
                return then(byOpeningDate(true), BY_TITLE);
        }
    }

    /** By opening date; films without one come last. */
    private static Comparator<Film> byOpeningDate(final boolean newestFirst) {
        return new Comparator<Film>() {
            @Override
            public int compare(Film a, Film b) {
                DateTime dateA = a.getOpeningDate();
                DateTime dateB = b.getOpeningDate();
                if (dateA == null || dateB == null) {
                    return dateA == null ? (dateB == null ? 0 : 1) : -1;
                }
                // Nulls are handled before the direction is applied, so dateless films stay last
                // in both directions; newest first just swaps the operands.
                return newestFirst ? dateB.compareTo(dateA) : dateA.compareTo(dateB);
            }
        };
    }

    private static <T> Comparator<T> then(final Comparator<T> first, final Comparator<T> second) {
        return new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int result = first.compare(a, b);
                // second is consulted only on a tie; for example, two films opening the same day
                // are then ordered by title.
                return result != 0 ? result : second.compare(a, b);
            }
        };
    }
}
