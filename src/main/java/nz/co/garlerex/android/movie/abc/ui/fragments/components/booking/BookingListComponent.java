/*
 * List fragment showing bookings, limited to the Section passed in its arguments. newInstance
 * stores the section's int value, and onActivityCreated reads it back, themes the swipe-to-refresh
 * container and builds the adapter, which also acts as the refresh listener. getItem and
 * setFilters both go through that adapter, so they need onActivityCreated to have run first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.common.base.Predicate;

/**
 * A fragment representing a list of {@link nz.co.garlerex.android.movie.abc.models.Booking}s.
 */
public class BookingListComponent extends VistaListFragment<BookingListItem> {

    /**
     * Argument key holding Section.getValue().
     */
    private static final String SECTION_KEY = "nz.co.garlerex.android.movie.SECTION";

    private BookingListAdapter bookingListAdapter;

    /**
     * Which bookings a list shows: all, the ones still to come, or the past ones.
     */
    public enum Section {
        /**
         * These ints, not the ordinals, are what gets stored in the fragment arguments.
         */
        BOTH(0), BOOKINGS(1), PAST_PURCHASES(2);

        private final int value;

        Section(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The section stored under this value; BOTH for an unknown one.
         */
        public static Section findByValue(int value) {
            // A linear scan over the values: 2 gives PAST_PURCHASES, and an unknown value such as
            // 7 gives BOTH.
            for (Section section : values()) {
                if (section.value == value) {
                    return section;
                }
            }
            return BOTH;
        }
    }

    /**
     * Construct a new instance of {@link nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent}
     */
    public static BookingListComponent newInstance(Section section) {
        Bundle args = new Bundle();
        args.putInt(SECTION_KEY, section.getValue());
        BookingListComponent fragment = new BookingListComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getListLayout() {
        return 2131427555;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // BOTH also applies when there are no arguments or the key is missing.
        Section section = Section.BOTH;
        Bundle args = getArguments();
        if (args != null) {
            section = Section.findByValue(args.getInt(SECTION_KEY, Section.BOTH.getValue()));
        }

        // Set up the refreshment of the list
        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) getView().findViewById(2131296978);
        ViewUtils.applyTheme(swipeContainer, getActivity());

        // The adapter is created here, so bookingListAdapter stays null until this method has run.
        bookingListAdapter = new BookingListAdapter(getActivity(), getEmptyViewContainer(), swipeContainer, section);
        setListAdapter(bookingListAdapter);

        swipeContainer.setOnRefreshListener(bookingListAdapter);
    }

    @Override
    protected BookingListPurchaseItem getItem(final int position) {

        Object item = bookingListAdapter.getItem(position);

        // Only purchase rows are returned; any other row type gives null.
        if (item instanceof BookingListPurchaseItem) {
            return (BookingListPurchaseItem) item;
        }

        return null;
    }

    @Override
    public void setFilters(final List<Predicate<BookingListItem>> filters) {
        // The filter list is handed to the adapter as it is.
        bookingListAdapter.setFilter(filters);
    }
}
