package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import unnamed.Voucher;

/** A ticket added with a card or voucher: the card (or barcode) it came from, its price text and the ticket. */
public class ThirdPartyTicketModel {

    private final String cardMember;
    private final String priceTotal;
    private final Voucher ticket;

    public ThirdPartyTicketModel(String cardMember, String priceTotal, Voucher ticket) {
        this.cardMember = cardMember;
        this.priceTotal = priceTotal;
        this.ticket = ticket;
    }

    public String getCardMember() {
        return cardMember;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public Voucher getTicket() {
        return ticket;
    }
}
