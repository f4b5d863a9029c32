/*
 * Feeds a RecyclerView with one section's purchases: ticket bookings, concession bookings, linked
 * concessions, filler rows and, for a logged-in member, month headers carrying loyalty point
 * totals. Every load goes through loadData, which shows a spinner and asks the booking service for
 * bookings. The success or error callback turns them into list items by converting, sorting,
 * rearranging and optionally grouping by month, then hands them to the base adapter. Event-bus
 * events, pull-to-refresh and the retry button all lead to loadData, and the shared loading flag
 * stops store-update events from starting a second load while one is running. getItemViewType maps
 * each item to a view-type code that onCreateViewHolder and onBindViewHolder then switch on.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListMonthHeaderItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.ConcessionViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;
import com.google.inject.Inject;
import android.support.v7.widget.RecyclerView;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

/**
 * Acts as its own pull-to-refresh listener, so a swipe on the layout calls onRefresh at the end of
 * the class.
 */
public class BookingListAdapter extends VistaAdapter<BookingListItem, RecyclerView.ViewHolder> implements SwipeRefreshLayout.OnRefreshListener {
    @Inject
    private BookingService bookingService;
    @Inject
    private IBookingDisplayData bookingDisplayData;
    @Inject
    private INavigationController navigationController;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private Picasso picasso;
    @Inject
    private LoyaltyService loyaltyService;
    @Inject
    private StringResources stringResources;
    @Inject
    private CurrencyDisplayFormatting currencyDisplayFormatting;
    @Inject
    private LoyaltySettings loyaltySettings;
    @Inject
    private ComparatorFactory comparatorFactory;
    @Inject
    private ICdnUrlFactory cdnUrlFactory;
    @Inject
    private IBookingCollectionService bookingCollectionService;
    @Inject
    private IBookingTransformationService bookingTransformationService;
    /**
     * The section this list shows; it decides which items pass showInSection, which comparator
     * sorts them and which empty text appears.
     */
    private final BookingListComponent.Section mSection;

    /**
     * Used as the progress indicator whenever rows are already shown or the load came from a
     * swipe.
     */
    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the start of loadData until its success or error callback finishes; only the
     * store-update handler reads it.
     */
    private boolean loading = false;

    /**
     * View-type codes returned by getItemViewType; they only need to be distinct.
     * VIEW_TYPE_TICKETS has no case in onCreateViewHolder and falls to its default branch.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TICKETS = 1;
    private static final int VIEW_TYPE_CONCESSIONS = 2;
    private static final int VIEW_TYPE_MONTH_HEADER = 3;
    private static final int VIEW_TYPE_LINKING_CONCESSIONS = 4;
    private static final int VIEW_TYPE_LINKING_CONCESSIONS_FILLER = 5;

    public BookingListAdapter(Context context, ViewGroup retryView, SwipeRefreshLayout swipeRefreshLayout, BookingListComponent.Section bookingSection) {
        super(context, retryView);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.mSection = bookingSection;
    }

    @Subscribe
    public void onBookingStoreUpdatedEvent(BookingStoreUpdatedEvent event) {
        // Ignored while a load is running, so loads do not overlap. Ignored on a null
        // store update, so the current list is not reloaded for it.
        if (!loading && event.bookings != null) {
            populateAdapterFromDataProvider();
        }
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        // Any settings change reloads, even while another load is running, since this handler does
        // not check the loading flag.
        populateAdapterFromDataProvider();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater
                = (LayoutInflater)
                getActivityContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        // Ticket items and any unlisted code take the default branch, which wraps a full-width,
        // wrap-height BigImageView built in code rather than inflated.
        switch (viewType) {
            default: {
                final BigImageView bigImageView = new BigImageView(parent.getContext());
                bigImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new BookingViewHolder(bigImageView);
                break;
            }
            case VIEW_TYPE_CONCESSIONS: {
                viewHolder = ConcessionViewHolder.create(parent);
                break;
            }
            case VIEW_TYPE_HEADER: {
                // The header holder comes from the base adapter; onBindViewHolder has no header
                // case, so nothing in this class binds it.
                viewHolder = getHeaderView(parent);
                break;
            }
            case VIEW_TYPE_MONTH_HEADER: {
                // Inflated without attaching to the parent, because RecyclerView adds the view
                // itself.
                View v = inflater.inflate(R.layout.booking_list_section_header_view, parent, false);

                viewHolder = new MonthHeaderViewHolder(v);
                break;
            }
            case VIEW_TYPE_LINKING_CONCESSIONS: {
                View v = inflater.inflate(R.layout.linked_concession_view, parent, false);
                viewHolder = new LinkedConcessionViewHolder(v);
                break;
            }
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER: {
                View v = inflater.inflate(R.layout.linked_concession_filler, parent, false);
                viewHolder = new LinkedConcessionFillerViewHolder(v);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's view type, so each cast below relies on getItemViewType
        // having mapped the same item to the matching code.
        Object oItem = getObject(position);

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TICKETS: {
                final BookingListTicketsItem obj = (BookingListTicketsItem) oItem;
                onBindViewHolderTicketsView((BookingViewHolder) holder, obj);
                break;
            }
            case VIEW_TYPE_CONCESSIONS: {
                final BookingListConcessionsItem obj = (BookingListConcessionsItem) oItem;
                onBindViewHolderConcessionViewHolder((ConcessionViewHolder) holder, obj);
                break;
            }
            case VIEW_TYPE_MONTH_HEADER: {
                final BookingListMonthHeaderItem obj = (BookingListMonthHeaderItem) oItem;
                onBindViewHolderMonthHeaderView((MonthHeaderViewHolder) holder, obj);
                break;
            }
            case VIEW_TYPE_LINKING_CONCESSIONS: {
                final BookingListLinkedConcessionsItem obj = (BookingListLinkedConcessionsItem) oItem;
                onBindViewHolderLinkedConcessionsView((LinkedConcessionViewHolder) holder, obj);
                break;
            }
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER: {
                final BookingListLinkedConcessionFiller obj = (BookingListLinkedConcessionFiller) oItem;
                onBindViewHolderLinkedConcessionsFillerView((LinkedConcessionFillerViewHolder) holder, obj, position);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Sub-headers are checked first because they are not BookingListItems and the cast below
        // would fail on them.
        Object object = getObject(position);

        if (object instanceof ListSubHeader) {
            return VIEW_TYPE_HEADER;
        }

        ItemType viewType = ((BookingListItem) object).getItemType();
        switch (viewType) {
            case Concessions:
                return VIEW_TYPE_CONCESSIONS;
            case MonthHeader:
                return VIEW_TYPE_MONTH_HEADER;
            case LinkedConcessions:
                return VIEW_TYPE_LINKING_CONCESSIONS;
            case LinkedConcessionsFiller:
                return VIEW_TYPE_LINKING_CONCESSIONS_FILLER;
            // Ticket items and any other item type land here.
            default:
                return VIEW_TYPE_TICKETS;
        }
    }

    private void onBindViewHolderTicketsView(BookingViewHolder holder, final BookingListTicketsItem obj) {
        // The selection is stored by vistaBookingId before the state machine advances with
        // CONTINUE, so the step after the tap already has the booking set.
        holder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBooking(obj.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });

        holder.itemView.setContentDescription(stringResources.getString(R.string.movie_poster_accessibility_button, obj.getBooking().vistaBookingId));

        BigImageView bigImageView = (BigImageView) holder.itemView;

        // Made visible on every bind, so a reused holder always shows the price on ticket rows.
        View view = bigImageView.findViewById(R.id.price);
        view.setVisibility(View.VISIBLE);

        bigImageView.loadData(obj);

    }

    private void onBindViewHolderConcessionViewHolder(ConcessionViewHolder curHolder, final BookingListConcessionsItem obj) {

        // Same selection and navigation as ticket rows; only the item handed to loadData differs.
        curHolder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBooking(obj.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });
        curHolder.itemView.setContentDescription(stringResources.getString(R.string.movie_poster_accessibility_button, obj.getBooking().vistaBookingId));

        BigImageView bigImageView = (BigImageView) curHolder.itemView;
        bigImageView.loadData(obj);
    }

    private void onBindViewHolderMonthHeaderView(MonthHeaderViewHolder holder, final BookingListMonthHeaderItem obj) {
        holder.monthName.setText(obj.getTitle());
        // The totals are the sums built in groupItemsByMonth, formatted by the loyalty settings.
        holder.pointsEarned.setText(loyaltySettings.getFormattedPoints(obj.pointsEarned));
        holder.pointsSpent.setText(loyaltySettings.getFormattedPoints(obj.pointsSpent));
    }

    private void onBindViewHolderLinkedConcessionsView(LinkedConcessionViewHolder holder, final BookingListLinkedConcessionsItem obj) {
        holder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBooking(obj.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });
        holder.itemView.setContentDescription(stringResources.getString(R.string.movie_poster_accessibility_button, obj.getBooking().vistaBookingId));

        holder.message.setText(obj.getTitle());
        Cinema cinema = obj.getCinema();
        // With no cinema, a null id goes to the currency formatter rather than failing here.
        holder.price.setText(currencyDisplayFormatting.formatCurrency(cinema == null ? null : cinema.getId(), obj.getAmountCents()));

    }

    private void onBindViewHolderLinkedConcessionsFillerView(LinkedConcessionFillerViewHolder holder, final BookingListLinkedConcessionFiller obj, int position) {
        // The position is captured at bind time; a tap passes it, with the filler's remaining
        // items, to replaceUnfilterdData.
        holder.itemView.setOnClickListener(v -> replaceUnfilterdData(obj.getRemainedBookingListItems(), position));
        holder.message.setText(obj.getTitle());
    }

    /**
     * Example: a first load with no rows and isOnRefresh false shows the full loading view, while
     * a swipe, or a reload with rows already shown, only starts the swipe indicator. Retry
     * messages are cleared first either way.
     */
    private void showSpinner(boolean isOnRefresh) {
        dismissRetryMessages();

        if (getItemCount() == 0 && !isOnRefresh) {
            showLoadingView(R.string.loading);
        } else {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    private void hideSpinner() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Runs after every load, success or failure, so an empty result shows the section's
        // message.
        setEmptyMessage();
    }

    /**
     * useFullMovieModel is passed straight to the booking service. The spinner is shown before the
     * flag is set, and the flag is cleared only in onBookingList or onBookingsError.
     */
    public void loadData(boolean useFullMovieModel, boolean isOnRefresh) {
        showSpinner(isOnRefresh);
        loading = true;

        bookingService.getBookings(useFullMovieModel).then(this::onBookingList).fail(this::onBookingsError);
    }

    @Override
    public void populateAdapterFromDataProvider() {
        // Event-driven reloads ask for the full movie model and count as non-refresh loads, so an
        // empty list gets the full loading view.
        loadData(true, false);
    }

    private void onBookingList(List<Booking> bookings) {
        // The new items replace the adapter's unfiltered data as a whole.
        setUnfilteredData(loadPurchasesData(bookings));

        hideSpinner();
        loading = false;
    }

    @SuppressWarnings("unchecked")
    private void onBookingsError(DataLoadError dataLoadError) {
        // Cached bookings are used only when nothing is shown yet, so a failed reload keeps the
        // current rows instead of swapping in the cache.
        if (dataLoadError.cachedData != null) {
            if (getMainContentSize() == 0) {
                setUnfilteredData(loadPurchasesData((List<Booking>) dataLoadError.cachedData));
            }
        }

        hideSpinner();
        // The retry message is shown even when cached data has just filled the list.
        showRetryMessage(TaskSuccessState.Companion.from(dataLoadError.volleyError), retryClickListener);

        loading = false;
    }

    /**
     * Builds the display list in a fixed order: convert and filter by section, sort, rearrange for
     * linked concessions, then group by month when a member is logged in.
     */
    private List<BookingListItem> loadPurchasesData(List<Booking> bookings) {
        List<BookingListItem> bookingItems = convertBookingsToListItems(bookings);

        // Sorting comes before the rearrangement, so linked-concession placement works on the
        // section's sorted order.
        Collections.sort(bookingItems, comparatorFactory.getBookingListItemComparator(mSection));

        bookingItems = bookingTransformationService.rearrangeBookingsForLinkedConcessions(bookingItems);

        // Month headers, with their point totals, are added only for a logged-in member; everyone
        // else gets the flat list.
        return loyaltyService.isMemberLoggedIn() ? groupItemsByMonth(bookingItems) : bookingItems;
    }

    /**
     * A retry reloads without the full movie model, unlike event-driven reloads, and as a
     * non-refresh load.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(false, false);
        }
    };

    private void setEmptyMessage() {
        // BOTH and BOOKINGS share the no-bookings text; any other section value leaves the empty
        // text unchanged.
        switch (mSection) {
            case BOTH:
                setEmptyText(R.string.no_bookings);
                break;
            case BOOKINGS:
                setEmptyText(R.string.no_bookings);
                break;
            case PAST_PURCHASES:
                setEmptyText(R.string.no_past_purchases);
                break;
        }
    }

    private List<BookingListItem> convertBookingsToListItems(List<Booking> bookings) {
        Timber.d("Convert %d bookings to purchase items for display", bookings.size());

        List<BookingListItem> items = new ArrayList<>();
        // The else-if order gives tickets precedence over linked concessions, and those over
        // concessions, so a booking with several types becomes one item; bookings with none of the
        // three are dropped.
        for (Booking booking : bookings) {
            // booking types: 1 tickets, 6 linked concessions, 2 concessions
            if (booking.hasType(1)) {
                BookingListTicketsItem item = new BookingListTicketsItem(booking, bookingCollectionService);
                // Each item decides for itself whether it belongs to mSection.
                if (item.showInSection(mSection)) {
                    items.add(item);
                }

            } else if (booking.hasType(6)) {
                BookingListLinkedConcessionsItem listItem = new BookingListLinkedConcessionsItem(booking, bookingCollectionService);
                if (listItem.showInSection(mSection)) {
                    items.add(listItem);
                }

            } else if (booking.hasType(2)) {
                BookingListConcessionsItem item = new BookingListConcessionsItem(booking, bookingCollectionService);
                if (item.showInSection(mSection)) {
                    items.add(item);
                }
            }
        }

        Timber.d("Made %d purchase items for display", items.size());
        return items;
    }

    /**
     * Inserts a month header before the first item of each new calendar month and sums the loyalty
     * points earned and redeemed under each header, counting each booking id once.
     */
    private List<BookingListItem> groupItemsByMonth(List<BookingListItem> bookingListItems) {
        Timber.d("Group items by month");
        // Room for roughly one header per five items; for example 10 items reserve 12 slots.
        List<BookingListItem> itemsWithHeaders = new ArrayList<>(bookingListItems.size() + bookingListItems.size() / 5);

        BookingListMonthHeaderItem currentMonth = null;
        Set<Object> processedBookings = new HashSet<>();
        for (BookingListItem item : bookingListItems) {
            if (currentMonth == null || !datesOfSameMonth(currentMonth.getDate(), item.getDate())) {
                // Linked-concession items never start a header, so they stay under the month of
                // the item before them.
                if (!(item instanceof BookingListLinkedConcessionsItem)) {
                    // The header is dated the first day of the item's month at midnight, which is
                    // what datesOfSameMonth later compares against.
                    currentMonth = new BookingListMonthHeaderItem(new DateTime(item.getDate().getYear(), item.getDate().getMonthOfYear(), 1, 0, 0));
                    itemsWithHeaders.add(currentMonth);
                }
            }

            itemsWithHeaders.add(item);

            Booking booking = null;
            if (item instanceof BookingListTicketsItem) {
                booking = ((BookingListTicketsItem) item).getBooking();
                // A ticket item adds the points of each of its linked concessions and records
                // their ids.
                for (BookingListLinkedConcessionsItem listItem : ((BookingListTicketsItem) item).getLinkedConcessionsItemList()) {
                    currentMonth.pointsEarned += listItem.getBooking().loyaltyPointsEarned;
                    currentMonth.pointsSpent += listItem.getBooking().loyaltyPointsRedeemed;
                    processedBookings.add(listItem.getBooking().vistaBookingId);
                }
            } else if (item instanceof BookingListConcessionsItem) {
                booking = ((BookingListConcessionsItem) item).getBooking();
            }

            // Example: a ticket earning 50 points with one linked concession earning 10 adds 60 to
            // its month; a concessions item whose id is already recorded adds nothing. Standalone
            // linked-concession items leave booking null and add nothing here.
            if (booking != null && !processedBookings.contains(booking.vistaBookingId)) {
                currentMonth.pointsEarned += booking.loyaltyPointsEarned;
                currentMonth.pointsSpent += booking.loyaltyPointsRedeemed;
                processedBookings.add(booking.vistaBookingId);
            }
        }

        Timber.d("Now have %d items", itemsWithHeaders.size());
        return itemsWithHeaders;
    }


    /**
     * Both year and month must match, so the same month in different years counts as different.
     */
    private boolean datesOfSameMonth(DateTime firstDate, DateTime secondDate) {
        return firstDate.getYear() == secondDate.getYear() &&
                firstDate.getMonthOfYear() == secondDate.getMonthOfYear();
    }

    /**
     * Holds no view references; binding casts itemView to BigImageView directly.
     */
    static class BookingViewHolder extends RecyclerView.ViewHolder {

        public BookingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The three TextViews are looked up once per holder and reused on every bind.
     */
    static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView monthName;
        TextView pointsEarned;
        TextView pointsSpent;

        public MonthHeaderViewHolder(View itemView) {
            super(itemView);
            // Get the widgets reference from XML layout
            monthName = (TextView) itemView.findViewById(R.id.title);
            pointsEarned = (TextView) itemView.findViewById(R.id.points_earned);
            pointsSpent = (TextView) itemView.findViewById(R.id.points_spent);
        }
    }

    /**
     * Message and price views are looked up once per holder and reused on every bind.
     */
    static class LinkedConcessionViewHolder extends RecyclerView.ViewHolder {

        TextView message;
        TextView price;

        public LinkedConcessionViewHolder(View itemView) {
            super(itemView);
            this.message = (TextView) itemView.findViewById(R.id.linked_concession_message);
            this.price = (TextView) itemView.findViewById(R.id.linked_concession_price);
        }
    }

    static class LinkedConcessionFillerViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        public LinkedConcessionFillerViewHolder(View itemView) {
            super(itemView);
            this.message = (TextView) itemView.findViewById(R.id.linked_concession_filler_message);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads without the full movie model and as a refresh, so the swipe indicator is used
        // even when the list is empty.
        loadData(false, true);
    }
}
