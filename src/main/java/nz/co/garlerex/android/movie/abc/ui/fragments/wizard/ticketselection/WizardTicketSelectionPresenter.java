package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import timber.log.Timber;
import unnamed.Voucher;
import unnamed.VoucherTicketType;

/**
 * Drives the ticket selection page: keeps the order's chosen tickets saved and the totals, next
 * and login buttons up to date, and on moving on puts the chosen tickets in the server's order.
 * The page registers it on the bus while resumed, so a log-in reloads the ticket list (member
 * tickets); a log-out resets the order and the flow leaves the page, so it only updates the login button.
 */
public class WizardTicketSelectionPresenter {

    @Inject
    private OrderState orderState;

    @Inject
    private OrderPricing orderPricing;

    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;

    @Inject
    private LoyaltySettings loyaltySettings;

    @Inject
    private INavigationController navigationController;

    @Inject
    private IRestTicketingApi restTicketingApi;

    @Inject
    private ConnectivitySettings connectivitySettings;

    @Inject
    private IErrorPresenter errorPresenter;

    private WizardTicketSelectionView view;

    /**
     * @param inProgress true when the page was recreated from saved state; its chosen tickets are
     *                   then already in the order state, which restores them itself
     */
    public void setView(WizardTicketSelectionView view, boolean inProgress) {
        this.view = view;
    }

    public boolean hasView() {
        return view != null;
    }

    public void onViewReady() {
        updateLoginButtonState();
        updateTotals();
        view.setNextButtonEnabled();
    }

    /** Saves the chosen tickets (the list has already written them) and shows the new totals. */
    public void updateSelectedTicketsInOrderState() {
        orderState.getSelectedTickets().commit(orderState.getSelectedTickets().getValue());
        updateTotals();
        if (view != null) {
            view.setNextButtonEnabled();
        }
    }

    /**
     * Puts the chosen tickets in the server's order for the session: each ticket type with its
     * count, and each voucher ticket by its barcode.
     */
    public void commitChanges() {
        AddTicketsRequest request = RequestFactory.create(AddTicketsRequest.class, connectivitySettings);
        request.UserSessionId = orderState.getUserSessionId();
        request.CinemaId = orderState.getSelectedCinemaId();
        request.SessionId = orderState.getTicketingSessionId();
        request.TicketTypes = getTicketTypes(orderState.getSelectedTickets().getValue());
        request.ReturnOrder = true;
        request.ProcessOrderValue = true;
        request.IncludeSeatNumbers = true;
        request.UserSelectedSeatingSupported = true;

        restTicketingApi.addTickets(request)
                .done(response -> {
                    if (restTicketingApi.isBadData(response)) {
                        errorPresenter.showError(R.string.order_failed_start_order);
                    }
                })
                .fail(error -> {
                    Timber.e(error, "Adding the tickets to the order failed");
                    errorPresenter.showError(R.string.order_failed_start_order);
                });
    }

    private static VoucherTicketType[] getTicketTypes(SelectedTickets selectedTickets) {
        List<VoucherTicketType> ticketTypes = new ArrayList<>();
        for (SelectedTickets.TicketTracker tracker : selectedTickets.getSelectedTickets().values()) {
            if (tracker.getTickets().isEmpty()) {
                VoucherTicketType ticketType = new VoucherTicketType();
                ticketType.TicketTypeCode = tracker.getType().TicketTypeCode;
                ticketType.Qty = tracker.getTicketCount();
                ticketType.OptionalAreaCategoryCode = tracker.getType().AreaCategoryCode;
                ticketTypes.add(ticketType);
            } else {
                for (Voucher voucher : tracker.getTickets()) {
                    VoucherTicketType ticketType = new VoucherTicketType();
                    ticketType.TicketTypeCode = voucher.TicketTypeCode;
                    ticketType.Qty = 1;
                    ticketType.OptionalBarcode = voucher.Barcode;
                    ticketTypes.add(ticketType);
                }
            }
        }
        return ticketTypes.toArray(new VoucherTicketType[ticketTypes.size()]);
    }

    public void onLoginButtonTapped() {
        navigationController.showLogin(0);
    }

    /** The login button shows while loyalty is on and no member is logged in. */
    public void updateLoginButtonState() {
        if (view != null) {
            view.setLoginButtonVisibility(loyaltySettings.getLoyaltyEnabled() && !loyaltyMemberStorage.isMemberLoggedIn()
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        onMemberChanged();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        updateLoginButtonState();
    }

    private void onMemberChanged() {
        updateLoginButtonState();
        if (view != null) {
            view.updateTicketListFilters();
            view.reloadTicketList();
        }
    }

    private void updateTotals() {
        if (view != null) {
            SelectedTickets selectedTickets = orderState.getSelectedTickets().getValue();
            view.setTotals(selectedTickets.getTotalCountIncludingVouchers(), selectedTickets.getSelectedTickets().size(),
                    orderPricing.getOrderTotalInCentsIncludingFee());
        }
    }
}
