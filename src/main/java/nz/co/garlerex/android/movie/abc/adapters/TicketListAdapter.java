/*
 * Backs a RecyclerView that lists the ticket types on sale for one session and lets the user
 * change counts, add third-party member tickets and enter vouchers. Ticket price task
 * notifications arrive in onNewTickets; on Finished, populateAdapterFromDataProvider builds fresh
 * TicketTracker rows from TicketData, copies counts already in OrderState, hides some tickets and
 * appends a single voucher row, and filterList then applies the default and loyalty predicates and
 * may put an accessibility row first. View holders report changes back through the listener
 * interfaces this adapter implements, and those changes reach OrderState through
 * TicketSelectionChangeListener. Voucher entry state lives both in voucherEntryStateData and in
 * the live voucher cell, and is written back into the cell each time it is bound.
 * setTicketSelectionChangeListener must be called before a barcode result or a third-party ticket
 * change arrives, because those paths use the listener without a null check.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.AccessibilityInfoViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.NormalTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.ThirdPartyTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.TicketSelectionHeadingViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.predicates.DefaultTicketPredicate;
import nz.co.garlerex.android.movie.abc.predicates.LoyaltyTicketsPredicate;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetTicketPricesNotification;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyAddSavedCardDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartySavedCardsDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryView;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;

import unnamed.ChildTicketEntity;
import com.google.common.collect.Collections2;
import com.squareup.otto.Subscribe;
import com.google.inject.Inject;
import com.google.common.base.Predicate;
import android.support.v7.widget.RecyclerView;
import com.google.common.collect.Lists;
import timber.log.Timber;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.TicketCategory;
import unnamed.Voucher;

/**
 * Implements five callback interfaces so that the ticket view holders and the voucher entry view
 * can all call straight back into this adapter.
 */
@SuppressLint("DefaultLocale")
public class TicketListAdapter
        extends VistaAdapter<SelectedTickets.TicketTracker, RecyclerView.ViewHolder>
        implements
        NormalTicketSelectionViewHolder.Listener,
        ThirdPartyTicketSelectionViewHolder.Listener,
        TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener,
        TicketVoucherEntryViewModelImpl.UserControlManager,
        TicketVoucherEntryViewModelImpl.VoucherResultListener {

    // VIEW TYPES
    public static final int VIEW_TYPE_TICKET_HEADER = 0;
    /**
     * Unlike the ticket types, this value is itself stored in the row list as an Integer by
     * filterList, and getItemViewType reads it back for header positions.
     */
    public static final int VIEW_TYPE_ACCESSIBILITY = 1;
    /**
     * Chosen by getItemViewType for the VoucherHeadingItem row, and the only type whose holder is
     * kept in voucherEntryCellHolder.
     */
    private static final int VIEW_TYPE_VOUCHER_ENTRY_ITEM = 2;
    private static final int VIEW_TYPE_NORMAL_TICKET = 3;
    /**
     * Chosen when a row's ticket type has IsThirdPartyMemberTicket set; every other ticket row
     * gets VIEW_TYPE_NORMAL_TICKET.
     */
    private static final int VIEW_TYPE_THIRD_PARTY_TICKET = 4;
    /**
     * onCreateViewHolder has no case for this type, so its default branch builds the holder, and
     * onBindViewHolder binds nothing to it.
     */
    public static final int VIEW_TYPE_TICKET_FOOTER = 5;

    private static final String TAG = TicketListAdapter.class.getSimpleName();

    /**
     * Guards mCurrencyDisplayFormatter, so that the reset in onSettingsUpdatedEvent and the lazy
     * creation in getCurrencyDisplayFormatter cannot interleave.
     */
    private final Object currencyFormatterLock = new Object();
    /**
     * The same id is used to read ticket types from TicketData and to ask the task manager to load
     * them.
     */
    private final String mSessionId;
    /**
     * Given to the error empty views; it requests the tickets again, and the outcome comes back
     * through onNewTickets.
     */
    private final View.OnClickListener retryClickListener = v -> retrieveTicketData();
    /**
     * May be null until setTicketSelectionChangeListener runs; only some callers check it first.
     */
    private TicketSelectionChangeListener mTicketSelectionChangeListener;
    /**
     * Null until first needed; it is set back to null whenever the settings change, so it is
     * rebuilt from the new settings.
     */
    private CurrencyDisplayFormatting mCurrencyDisplayFormatter;
    /**
     * A single instance is reused across rebuilds, so getItemViewType can spot the voucher row by
     * type and populateAdapterFromDataProvider can compare against its ticket type by reference.
     */
    private VoucherHeadingItem mVoucherGroup;

    /**
     * The last voucher entry state known to the adapter; it is written into the voucher cell on
     * every bind and refreshed from the cell whenever that state changes.
     */
    private TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData;

    /**
     * Replaced each time onCreateViewHolder creates a voucher cell, so it always refers to the
     * most recently created one.
     */
    private VoucherEntryCellHolder voucherEntryCellHolder;

    @Inject
    private INavigationController navigationController;

    @Inject
    private IThirdPartyService thirdPartyService;

    @Inject
    private IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService;

    @Inject
    private SeatingData seatingData;

    @Inject
    private VoucherSettings mVoucherSettings;

    @Inject
    private TicketingSettings ticketingSettings;

    @Inject
    private BarcodeScanner barcodeScanner;

    @Inject
    private StringResources stringResources;

    @Inject
    private OrderState mOrderState;

    @Inject
    private CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    private FeeService feeService;

    @Inject
    private IVoucherService voucherService;

    @Inject
    private ITicketValidationService ticketValidationService;

    @Inject
    private IWindowTouchEnableService windowTouchEnableService;

    @Inject
    private IErrorPresenter mErrorPresenter;

    @Inject
    private LoyaltyMemberStorage mLoyaltyMemberStorage;

    @Inject
    private LoyaltySettings mLoyaltySettings;

    @Inject
    private TicketData mTicketData;

    @Inject
    private IServiceTaskManager mServiceTaskManager;

    @Inject
    private UiFlowSettings uiFlowSettings;

    @Inject
    private TicketingSettings mTicketingSettings;

    /**
     * Set by disableControls and enableControls alongside the window touch toggle.
     */
    private boolean mControlsEnabled;

    /**
     * Used only to scroll toward the voucher row after a voucher is added.
     */
    private ITicketListScrollManager ticketListScrollManager;

    private double pointsTotal = 0d;

    private int total = 0;

    private int savings = 0;

    @Inject
    private OrderPricing orderPricing;

    public TicketListAdapter(Activity activity,
                             ViewGroup emptyTextContainer,
                             String sessionId,
                             TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData,
                             ITicketListScrollManager ticketListScrollManager) {
        // The base adapter gets the empty-text container that the loading and error messages are
        // shown in.
        super(activity, emptyTextContainer);
        this.mSessionId = sessionId;
        this.voucherEntryStateData = voucherEntryStateData;
        this.ticketListScrollManager = ticketListScrollManager;
        // Created once per adapter, which keeps the voucher row object the same across every list
        // rebuild.
        this.mVoucherGroup = new VoucherHeadingItem();
    }

    /**
     * Only stores the values; no redraw is triggered here.
     */
    public void setTotals(int total, int savings, double pointsTotal) {
        this.total = total;
        this.savings = savings;
        this.pointsTotal = pointsTotal;
    }

    /**
     * Prefers the live cell's state, then the stored field, then a new empty state. When a holder
     * exists, its answer is returned as it is, even null, and the field is not consulted.
     */
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherStateData() {
        if (voucherEntryCellHolder != null) {
            return voucherEntryCellHolder.getVoucherEntryStateData();
        }

        if (voucherEntryStateData != null) {
            return voucherEntryStateData;
        }

        return new TicketVoucherEntryViewModel.VoucherEntryStateData();
    }

    /**
     * Only the stored field is reset; while a voucher cell exists, getVoucherStateData still
     * returns that cell's live state instead.
     */
    public void clearVoucherEntryStateData() {
        voucherEntryStateData = new TicketVoucherEntryViewModel.VoucherEntryStateData();
    }

    @Override
    public void onVoucherEntryStateDataChanged() {
        // Copies the cell's live state into the field, so that it is written back when the cell is
        // rebound or recreated.
        this.voucherEntryStateData = getVoucherStateData();
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent activityResultEvent) {
        // Subscribed on the event bus, so this method sees every activity result, not only those
        // from the scanner.
        Timber.i("Activity Result received: %d -> %d", activityResultEvent.requestCode, activityResultEvent.resultCode);

        Intent activityResultData = activityResultEvent.data;

        // A cancelled or failed scan leaves the voucher state untouched.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            return;
        }

        // The ZXing helper returns null when the request code is not the scanner's, which filters
        // out unrelated activity results.
        IntentResult result = IntentIntegrator.parseActivityResult(activityResultEvent.requestCode, activityResultEvent.resultCode, activityResultData);

        if (result == null) {
            return;
        }

        String barcode = result.getContents();

        Timber.i("Barcode scanned: %s", barcode);

        // Update model to reflect this scanned barcode
        voucherEntryStateData.barcode = barcode;

        // Move focus to the next field to fill in
        if (mVoucherSettings.isVoucherPinRequired()) {
            // With a PIN required, focus moves on to the PIN field; otherwise the barcode field
            // stays focused.
            voucherEntryStateData.isPinFieldFocused = true;
        } else {
            voucherEntryStateData.isBarcodeFieldFocused = true;
        }

        // There is no null check here, so a listener must already be set when a scan result
        // arrives.
        mTicketSelectionChangeListener.notifyBarcodeScanSuccessful();
    }

    @Override
    public void handleRemoveVoucherFailed(String error) {
        // The list is redrawn first, and then the error message is shown.
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
        mErrorPresenter.showError(error);
    }

    @Override
    public void handleInvalidVoucherResult(String result) {
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();

        mErrorPresenter.showError(result);
    }

    @Override
    public void confirmVoucherRemoval(Voucher voucher) {
        // The listener is told before the list is rebuilt, so any order changes it makes are
        // picked up by the rebuild.
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherRemoved();
        }

        populateAdapterFromDataProvider();
    }

    @Override
    public void confirmVoucherAddition(Voucher voucher, String resultMessage) {
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherAdded();
        }

        populateAdapterFromDataProvider();
        // The voucher row is appended last by populateAdapterFromDataProvider, so scrolling to the
        // final position brings it into view.
        ticketListScrollManager.scrollToPosition(getItemCount() - 1);
    }

    @Override
    public void disableControls() {
        // The flag and the window touch state change together, and the redraw lets the rows
        // reflect the change.
        mControlsEnabled = false;

        // Disable touch of the window while action is being performed
        ((ITouchEnabler) getActivityContext()).setTouchEnabled(false);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Override
    public void enableControls() {
        // This undoes disableControls. As there, the activity must implement ITouchEnabler, or the
        // cast throws.
        mControlsEnabled = true;

        // Re-enable touch of the window
        ((ITouchEnabler) getActivityContext()).setTouchEnabled(true);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Subscribe
    public void onNewTickets(GetTicketPricesNotification ticketsTaskNotification) {

        // Each case maps a task state to the empty view to show; any state not listed is ignored.
        switch (ticketsTaskNotification.getState().state) {
            case Started:
            case Running:
                showLoadingView(R.string.status_txt_loading_tickets);
                break;

            // A network failure and a server or data failure show different messages, but both
            // offer the same retry.
            case FailedNetworkError:
                showCheckNetworkEmptyMessage(retryClickListener);
                break;

            case FailedServerError:
            case FailedBadData:
                showServerErrorEmptyMessage(retryClickListener);
                break;

            case Finished:
                // The no-tickets text is set before the rebuild, so an empty result shows it
                // instead of the loading view.
                setEmptyText(R.string.no_session_tickets);
                populateAdapterFromDataProvider();
                break;
        }
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent settingsUpdated) {
        // Only the formatter is cleared here; it is rebuilt lazily on its next use with the
        // updated settings.
        synchronized (currencyFormatterLock) {
            mCurrencyDisplayFormatter = null;
        }

        populateAdapterFromDataProvider();
    }

    private CurrencyDisplayFormatting getCurrencyDisplayFormatter() {
        synchronized (currencyFormatterLock) {

            if (mCurrencyDisplayFormatter == null) {
                // Created at most once between settings updates, because the null check and the
                // assignment sit under the same lock.
                mCurrencyDisplayFormatter = new CurrencyDisplayFormatting("");
            }

            return mCurrencyDisplayFormatter;
        }
    }

    // region RecyclerView.Adapter implementation

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getActivityContext());
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                // This adapter is passed three times, filling the listener and control roles it
                // implements, together with the shared data objects the voucher view needs.
                TicketVoucherEntryViewImpl view = new TicketVoucherEntryViewImpl(
                        getActivityContext(),
                        mVoucherSettings,
                        this.voucherService,
                        this,
                        this,
                        this.barcodeScanner,
                        this.stringResources,
                        this,
                        this.mOrderState,
                        this.feeService,
                        this.seatingData,
                        this.mTicketData);
                // Remembered so that getVoucherStateData can read the live entry state from this
                // cell.
                voucherEntryCellHolder = new VoucherEntryCellHolder(view);
                holder = voucherEntryCellHolder;
                break;

            case VIEW_TYPE_THIRD_PARTY_TICKET:
                holder = ThirdPartyTicketSelectionViewHolder.Companion.create(parent, this);
                break;

            case VIEW_TYPE_NORMAL_TICKET:
                holder = NormalTicketSelectionViewHolder.Companion.create(parent, this);
                break;

            case VIEW_TYPE_TICKET_HEADER:
                holder = TicketSelectionHeadingViewHolder.Companion.create(parent);
                break;

            case VIEW_TYPE_ACCESSIBILITY:
                holder = AccessibilityInfoViewHolder.Companion.create(parent);
                break;

            // Covers the footer type and any unknown type.
            default:
                holder = NormalTicketSelectionViewHolder.Companion.create(parent, this);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder, so it matches what onCreateViewHolder built for this
        // position.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_NORMAL_TICKET:
                SelectedTickets.TicketTracker holderItem = getItem(position);
                NormalTicketSelectionViewHolder normalTicketSelectionViewHolder = (NormalTicketSelectionViewHolder) holder;

                normalTicketSelectionViewHolder.bind(holderItem);
                break;

            case VIEW_TYPE_THIRD_PARTY_TICKET:
                holderItem = getItem(position);
                ThirdPartyTicketSelectionViewHolder thirdPartyTicketSelectionViewHolder = (ThirdPartyTicketSelectionViewHolder) holder;
                thirdPartyTicketSelectionViewHolder.bind(holderItem);
                break;

            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                onBindViewHolderVoucherEntryView(holder);
                break;

            // Header, accessibility and footer rows get no data here, since their holders are
            // created without any.
            default:
        }
    }

    // endregion

    @Override
    public void ticketQuantityChanged(SessionTicketType ticketTypeCode, int originalTicketCount, int newTicketCount) {
        // The order state is updated through the listener before the list is redrawn with the new
        // count.
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTypeCode, originalTicketCount, newTicketCount);
        }

        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Override
    public void onAddThirdPartyTicket(SelectedTickets.TicketTracker ticketTracker, ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        // The card entry fields are cleared so the dialog never shows a card left over from an
        // earlier entry.
        thirdPartyTicketsViewModel.currentCard.cardNumber.set("");
        thirdPartyTicketsViewModel.currentCard.hasBeenValidated.set(false);
        thirdPartyTicketsViewModel.currentCard.validationMessage.set("");

        // For a members-only ticket with a signed-in member, the member's own card is filled in
        // unless that card number is already among the saved cards.
        if (mLoyaltyMemberStorage.isMemberLoggedIn()
                && ticketTracker.getType().IsAvailableForLoyaltyMembersOnly) {
            // Ensure that there isn't a saved card equal to the members card
            boolean cardAlreadySaved = thirdPartyTicketsViewModel.savedCards.contains(
                    mLoyaltyMemberStorage.getLoyaltyMember().CardNumber);

            // If no card saved already, then prepopulate the card
            if (!cardAlreadySaved) {
                thirdPartyTicketsViewModel.currentCard.cardNumber.set(
                        mLoyaltyMemberStorage.getLoyaltyMember().CardNumber);
            }
        }

        // With no saved cards the user goes straight to adding one; otherwise they pick from the
        // saved list.
        if (thirdPartyTicketsViewModel.savedCards.isEmpty()) {
            new ThirdPartyAddSavedCardDialog(getActivityContext(), thirdPartyTicketsViewModel).show();
        } else {
            new ThirdPartySavedCardsDialog(getActivityContext(), thirdPartyTicketsViewModel).show();
        }
    }

    @Override
    public void onThirdPartyTicketsChange(SelectedTickets.TicketTracker ticketTracker, ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        // The count already in the order is compared with the number of tickets held in the view
        // model to decide whether a ticket was added or removed.
        SelectedTickets.TicketTracker addedTicket = mOrderState
                .getSelectedTickets()
                .getValue()
                .getTicketTracker(ticketTracker.getType().TicketTypeCode);

        // First ticket of this type: the listener call creates the order's tracker with a count of
        // 1, which is why the tracker is looked up again afterwards, before the ticket itself is
        // attached.
        if (addedTicket == null) {
            // Ticket has not been added yet
            mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(), 0, 1);
            addTicketToOrderState(mOrderState.getSelectedTickets().getValue().getTicketTracker(ticketTracker.getType().TicketTypeCode), thirdPartyTicketsViewModel);
        } else if (addedTicket.getTicketCount() < thirdPartyTicketsViewModel.addedTickets.size()) {
            // Ticket has been added before - add ticket to order state
            mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(), addedTicket.getTicketCount(), thirdPartyTicketsViewModel.addedTickets.size());
            // Example: the order holds 2 and the view model now holds 3, so the listener records 2
            // -> 3 and the newest ticket is attached to the existing tracker.
            addTicketToOrderState(addedTicket, thirdPartyTicketsViewModel);
        } else {
            // Ticket is being removed - remove ticket from current tickets to buy
            if (thirdPartyTicketsViewModel.addedTickets.isEmpty()) {
                // Only emptying the view model reports 1 -> 0; a removal that leaves some tickets
                // behind sends nothing from here.
                mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(), 1, 0);
            }
        }
    }

    private void addTicketToOrderState(SelectedTickets.TicketTracker addedTicket, ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        // Attaches only the last ticket in the view model, so addedTickets must not be empty here,
        // or the index of -1 throws.
        addedTicket.addTicket(thirdPartyTicketsViewModel.addedTickets.get(thirdPartyTicketsViewModel.addedTickets.size() - 1).getTicket());
    }

    private void onBindViewHolderVoucherEntryView(RecyclerView.ViewHolder viewHolder) {
        VoucherEntryCellHolder holder = (VoucherEntryCellHolder) viewHolder;
        // Vouchers are reloaded first, and then the saved entry text and focus are written back
        // into the cell.
        holder.reloadVouchers();
        holder.restoreVoucherEntryState(voucherEntryStateData);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        if (isPositionHeader(position)) {
            // Header positions hold an Integer view type, such as the accessibility row inserted
            // by filterList, instead of a ticket tracker.
            viewType = (Integer) getObject(position);

        } else if (isPositionFooter(position)) {
            viewType = VIEW_TYPE_TICKET_FOOTER;

        } else {
            SelectedTickets.TicketTracker ticket = getItem(position);

            // The voucher row is tested before its ticket type is read.
            if (ticket instanceof VoucherHeadingItem) {
                viewType = VIEW_TYPE_VOUCHER_ENTRY_ITEM;
            } else if (ticket.getType().IsThirdPartyMemberTicket) {
                viewType = VIEW_TYPE_THIRD_PARTY_TICKET;
            } else {
                viewType = VIEW_TYPE_NORMAL_TICKET;
            }
        }

        return viewType;
    }

    public void setTicketSelectionChangeListener(TicketSelectionChangeListener ticketSelectionChangeListener) {
        this.mTicketSelectionChangeListener = ticketSelectionChangeListener;
    }

    public void updateFilters() {
    }

    @Override
    public void populateAdapterFromDataProvider() {
        try {
            // Throws NoDataAvailableException when the session's tickets have not been loaded yet;
            // that case is handled by the catch below.
            List<SessionTicketType> availableTickets = mTicketData.getTicketsForSession(mSessionId);

            List<SelectedTickets.TicketTracker> ticketTrackerList = new ArrayList<>();
            // Keyed by ticket type code. The counts are copied from this map into the new rows, so
            // the rows and the order keep separate tracker objects.
            Map<String, SelectedTickets.TicketTracker> selectedTickets = mOrderState.getSelectedTickets().getValue().getSelectedTickets();

            // Find redemption ticket codes for package exclusions
            final Set<String> redeemableTicketSet = new HashSet<>();
            // Redemption codes are collected in a first pass, so the package check below works
            // whatever order the tickets come in.
            for (SessionTicketType sessionTicket : availableTickets) {

                if (sessionTicket.IsRedemptionTicket
                        && sessionTicket.TicketTypeCode != null) {
                    redeemableTicketSet.add(sessionTicket.TicketTypeCode);
                }
            }

            for (SessionTicketType availableTicket : availableTickets) {

                // Skip complimentary vouchers other than the voucher group's own ticket type
                if (availableTicket.getTicketCategory() == TicketCategory.VOUCHER &&
                        availableTicket != mVoucherGroup.getType()) {

                    if (availableTicket.IsComplimentaryTicket) {
                        continue;
                    }
                }

                // Exclusions:
                // 1. not a redemption ticket
                // 2. is a package ticket
                // 3. has package content
                // 4. has a ticket within the package which is also a redeemable ticket
                if (!availableTicket.IsRedemptionTicket
                        && availableTicket.IsPackageTicket
                        && availableTicket.PackageContent != null
                        && availableTicket.PackageContent.getTickets() != null) {

                    // Check that we are not hiding this package ticket due to redemption exclusion
                    // If any of the contained ticket types match a redeemable ticket in this session then we don't show the package
                    boolean hideTicketDueToRedemptionExclusion = false;

                    // Example: the session sells a redemption ticket R1, and package P contains R1
                    // and A, so P is hidden. The labelled break leaves the only loop at the first
                    // match.
                    outerLoop:
                    for (ChildTicketEntity packageTicket : availableTicket.PackageContent.getTickets()) {

                        if (redeemableTicketSet.contains(packageTicket.getTicketTypeCode())) {
                            hideTicketDueToRedemptionExclusion = true;
                            break outerLoop;
                        }
                    }

                    // Skip this ticket as it is being hidden
                    if (hideTicketDueToRedemptionExclusion) {
                        continue;
                    }
                }

                // A new tracker is made on every rebuild, so a count starts at zero unless the
                // order already holds this type.
                SelectedTickets.TicketTracker ticketTracker = new SelectedTickets.TicketTracker(availableTicket);
                ticketTrackerList.add(ticketTracker);

                // Store previously selected ticket counts
                // against newly instantiated Ticket tracker
                if (selectedTickets != null && selectedTickets.containsKey(availableTicket.TicketTypeCode)) {
                    SelectedTickets.TicketTracker selectedTicket = selectedTickets.get(availableTicket.TicketTypeCode);

                    ticketTracker.setTicketCount(selectedTicket.getTicketCount());
                }
            }

            // The voucher row is added only when vouchers are enabled and at least one ticket may
            // be bought.
            if (mVoucherSettings.isVouchersEnabled() && ticketingSettings.getMaxTicketsAllowed() > 0) {
                ticketTrackerList.add(mVoucherGroup);
            }

            // Replaces the rows; the base adapter may then apply filterList to build the visible
            // list.
            setUnfilteredData(ticketTrackerList);
            setEmptyText(R.string.no_session_tickets);

        } catch (NoDataAvailableException e) {
            // The load's outcome arrives in onNewTickets, which calls this method again on
            // Finished.
            retrieveTicketData();
        }
    }

    public void retrieveTicketData() {
        mServiceTaskManager.getTicketsForSession(mSessionId);
    }

    private String formatTicketPrice(Cinema cinema, int ticketPrice) {
        CurrencyDisplayFormatting formatter = getCurrencyDisplayFormatter();

        // A null cinema passes a null code on to the formatter.
        String iso4217Code = (cinema == null) ? null : cinema.getId();

        return formatter.formatCurrency(iso4217Code, ticketPrice);
    }

    @Override
    protected List<SelectedTickets.TicketTracker> filterList(List<SelectedTickets.TicketTracker> data) {

        // Containers
        ArrayList<SelectedTickets.TicketTracker> filteredList;
        ArrayList<SelectedTickets.TicketTracker> finalList;

        // Apply default ticket filters first
        Predicate<SelectedTickets.TicketTracker> defaultTicketPredicate = new DefaultTicketPredicate();
        // Copied into a new list, so the insertion of the accessibility row below never changes
        // the caller's data.
        filteredList = Lists.newArrayList(Collections2.filter(data, defaultTicketPredicate));

        // Remove loyalty tickets if needed
        Predicate<SelectedTickets.TicketTracker> loyaltyTicketPredicate = getLoyaltyTicketsPredicate();
        // Applied to the default-filtered list, so a row is kept only if it passes both
        // predicates.
        finalList = Lists.newArrayList(Collections2.filter(filteredList, loyaltyTicketPredicate));

        // When only member tickets should be shown but nothing besides vouchers remains,
        // fall back to the default-filtered list
        if (mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn()
                && mLoyaltyMemberStorage.isMemberLoggedIn()) {

            // This also starts true for an empty list, so an empty result triggers the fallback as
            // well.
            boolean voucherOnly = true;
            for (SelectedTickets.TicketTracker ticket : finalList) {
                if (!(ticket instanceof VoucherTicketTracker)) {
                    voucherOnly = false;
                    break;
                }
            }

            if (voucherOnly) {
                // Drops the loyalty filter, leaving only the default filter, so a signed-in member
                // still sees ordinary tickets.
                finalList = filteredList;
            }
        }

        // The accessibility row heads the list when the settings give its information page
        if (uiFlowSettings.getWheelchairAccessibleInfoUrl() != null) {
            ((List) finalList).add(0, VIEW_TYPE_ACCESSIBILITY);
        }

        // May contain a leading Integer for the accessibility row, which getItemViewType handles
        // through getObject.
        return finalList;
    }

    @Override
    public void setFilter(List<Predicate<SelectedTickets.TicketTracker>> filter) {
    }

    private Predicate<SelectedTickets.TicketTracker> getLoyaltyTicketsPredicate() {
        // With no member signed in, both flags stay false for the predicate.
        boolean showLoyaltyMemberTickets = false;
        boolean displayLoyaltyTicketData = false;

        // Filter loyalty tickets out by default
        if (mLoyaltyMemberStorage.isMemberLoggedIn()) {
            // The member level decides whether loyalty tickets may be seen, and the settings
            // decide whether only member tickets are shown.
            showLoyaltyMemberTickets = mLoyaltyMemberStorage.memberLevelCanViewLoyaltyTickets();
            displayLoyaltyTicketData = mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn();
        }

        return new LoyaltyTicketsPredicate(showLoyaltyMemberTickets, displayLoyaltyTicketData);
    }

    /**
     * Told of every change to the chosen tickets. A changed count is written into the order's
     * selected tickets (a type at 0 with no voucher tickets leaves the order); every change then
     * ends in onTicketSelectionChanged.
     */
    public abstract static class TicketSelectionChangeListener {

        /**
         * Filled in by the constructor's own injection, because subclasses are created with new
         * rather than by the injector.
         */
        @Inject
        private OrderState orderState;

        protected TicketSelectionChangeListener() {
            // Must run before handleTicketSelectionChanged, because that method reads orderState.
            Injection.getInjector().injectMembers(this);
        }

        public abstract void onTicketSelectionChanged();

        public void handleTicketSelectionChanged(SessionTicketType ticketType, int originalTicketCount, int newTicketCount) {
            // Edits the order's selected-tickets map in place, with no copy taken.
            Map<String, SelectedTickets.TicketTracker> selected = orderState.getSelectedTickets().getValue().getSelectedTickets();
            SelectedTickets.TicketTracker tracker = selected.get(ticketType.TicketTypeCode);
            // The first change for a type puts a new tracker into the order.
            if (tracker == null) {
                tracker = new SelectedTickets.TicketTracker(ticketType);
                selected.put(ticketType.TicketTypeCode, tracker);
            }
            tracker.setTicketCount(newTicketCount);
            // A type at zero is kept while its tracker still holds individual tickets, such as
            // third-party ones.
            if (newTicketCount <= 0 && tracker.getTickets().isEmpty()) {
                selected.remove(ticketType.TicketTypeCode);
            }
            // Called last, so the subclass sees the order after the update.
            onTicketSelectionChanged();
        }

        /**
         * Like the two methods after it, this only signals that something changed; the order is
         * not touched here.
         */
        public void notifyBarcodeScanSuccessful() {
            onTicketSelectionChanged();
        }

        public void notifyVoucherAdded() {
            onTicketSelectionChanged();
        }

        public void notifyVoucherRemoved() {
            onTicketSelectionChanged();
        }
    }

    /**
     * Each method checks that the item view really is the voucher entry view before forwarding to
     * it, and does nothing otherwise.
     */
    static class VoucherEntryCellHolder extends RecyclerView.ViewHolder {

        public VoucherEntryCellHolder(View itemView) {
            super(itemView);
        }

        public void reloadVouchers() {
            if (itemView instanceof TicketVoucherEntryView) {
                ((TicketVoucherEntryView) itemView).reloadVouchers();
            }
        }

        public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
            // Returns null when the item view is some other kind of view.
            return itemView instanceof TicketVoucherEntryView
                    ? ((TicketVoucherEntryView) itemView).getVoucherEntryStateData() : null;
        }

        public void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData) {
            if (itemView instanceof TicketVoucherEntryView) {
                ((TicketVoucherEntryView) itemView).restoreVoucherEntryState(voucherEntryStateData);
            }
        }
    }
}
