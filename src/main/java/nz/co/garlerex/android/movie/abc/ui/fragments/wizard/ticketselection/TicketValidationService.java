package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import com.google.inject.Inject;

import org.jdeferred.Promise;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;

import unnamed.Voucher;

/**
 * A partner card is checked the way a voucher barcode is: the cinema looks up the tickets the card
 * gives for the session and the first one goes into the order.
 */
public class TicketValidationService implements ITicketValidationService {

    private final IVoucherService voucherService;

    @Inject
    public TicketValidationService(IVoucherService voucherService) {
        this.voucherService = voucherService;
    }

    @Override
    public Promise<Voucher, String, String> validateTicket(String cardNumber, SessionTicketType ticketType) {
        return voucherService.validateVoucher(cardNumber, null);
    }
}
