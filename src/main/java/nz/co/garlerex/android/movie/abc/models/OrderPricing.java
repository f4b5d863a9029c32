package nz.co.garlerex.android.movie.abc.models;

import com.google.inject.Inject;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

/**
 * The totals of the current order, in cents: each chosen ticket at the price the user pays plus
 * the fee per ticket, and the chosen concessions.
 */
public class OrderPricing {
    private final OrderState orderState;
    private final SelectedConcessions selectedConcessions;
    private final FeeService feeService;

    @Inject
    public OrderPricing(OrderState orderState, SelectedConcessions selectedConcessions, FeeService feeService) {
        this.orderState = orderState;
        this.selectedConcessions = selectedConcessions;
        this.feeService = feeService;
    }

    /**
     * Tickets, fees and concessions together.
     */
    public long getOrderTotalInCentsIncludingFee() {
        long total = getTotalFeeInCents() + selectedConcessions.getTotalCostInCents();
        for (SelectedTickets.TicketTracker tracker : orderState.getSelectedTickets().getValue().getSelectedTickets().values()) {
            total += (long) tracker.getType().getUserPriceInCents() * tracker.getTicketCount();
        }
        return total;
    }

    /**
     * The fee is charged once per ticket.
     */
    public long getTotalFeeInCents() {
        return (long) feeService.getFeeOverride() * orderState.getSelectedTickets().getValue().getTotalCountIncludingVouchers();
    }

    /**
     * The loyalty points the tickets and concessions cost.
     */
    public double getPointSpent() {
        return orderState.getOrderTotalPoints() + selectedConcessions.getTotalPointsCost();
    }

    /**
     * What the discounts take off: the full ticket prices less what the user pays, and the
     * concessions' retail prices less their prices.
     */
    public long getOrderSavingsInCents() {
        long savings = selectedConcessions.getRetailTotalCostInCents() - selectedConcessions.getTotalCostInCents();
        for (SelectedTickets.TicketTracker tracker : orderState.getSelectedTickets().getValue().getSelectedTickets().values()) {
            SessionTicketType type = tracker.getType();
            savings += (long) (type.PriceInCents - type.getUserPriceInCents()) * tracker.getTicketCount();
        }
        return savings;
    }
}
