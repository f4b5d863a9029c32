package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import com.google.inject.ImplementedBy;

import org.jdeferred.Promise;

import nz.co.garlerex.android.framework.model.SessionTicketType;

import unnamed.Voucher;

/**
 * Checks a partner card number with the cinema for the row of the given ticket type and, when the
 * card is good, puts the ticket that the cinema gives for the card in the order; fails with the
 * message to show.
 */
@ImplementedBy(TicketValidationService.class)
public interface ITicketValidationService {

    Promise<Voucher, String, String> validateTicket(String cardNumber, SessionTicketType ticketType);
}
