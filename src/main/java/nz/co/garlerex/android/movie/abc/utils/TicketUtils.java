package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

public class TicketUtils {

    /**
     * How many tickets of this row's type may be chosen: those of the type already in the order
     * plus what the order still has room for under the most tickets allowed; never less than 0.
     */
    public static int getMaxTicketSelections(TicketingSettings ticketingSettings, OrderState orderState,
                                             SelectedTickets.TicketTracker ticketTracker) {
        SelectedTickets selected = orderState.getSelectedTickets().getValue();
        SelectedTickets.TicketTracker ofType = ticketTracker == null ? null : selected.getTicketTracker(ticketTracker.getType().TicketTypeCode);
        int selectedOfType = ofType == null ? 0 : ofType.getTicketCount();
        return Math.max(0, ticketingSettings.getMaxTicketsAllowed() - selected.getTotalCountIncludingVouchers() + selectedOfType);
    }
}
