package nz.co.garlerex.android.movie.abc.adapters;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

/**
 * A row of the ticket list that stands for vouchers rather than a ticket type bought as such.
 */
public class VoucherTicketTracker extends SelectedTickets.TicketTracker {

    public VoucherTicketTracker(SessionTicketType type) {
        super(type);
    }
}
