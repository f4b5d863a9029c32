package nz.co.garlerex.android.movie.abc.adapters;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import unnamed.TicketCategory;

/**
 * The voucher entry row of the ticket list, last after the ticket types. Its type is a voucher
 * ticket type of its own, so the ticket filters keep it.
 */
public class VoucherHeadingItem extends VoucherTicketTracker {

    private static final String VOUCHER_HEADING_CODE = "VoucherHeading";

    public VoucherHeadingItem() {
        super(voucherType());
    }

    private static SessionTicketType voucherType() {
        SessionTicketType type = new SessionTicketType();
        type.TicketTypeCode = VOUCHER_HEADING_CODE;
        type.TicketCategory = TicketCategory.VOUCHER;
        return type;
    }
}
