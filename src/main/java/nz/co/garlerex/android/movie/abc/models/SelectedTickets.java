package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import unnamed.TicketCategory;
import unnamed.Voucher;

/**
 * The tickets chosen for the order, one tracker per ticket type, keyed by the ticket type code.
 */
public class SelectedTickets {
    private final Map<String, TicketTracker> selectedTickets = new LinkedHashMap<>();

    public Map<String, TicketTracker> getSelectedTickets() {
        return selectedTickets;
    }

    /**
     * Null when no ticket of that type is chosen.
     */
    public TicketTracker getTicketTracker(String ticketTypeCode) {
        return selectedTickets.get(ticketTypeCode);
    }

    /**
     * All chosen tickets, those bought with vouchers included.
     */
    public int getTotalCountIncludingVouchers() {
        int count = 0;
        for (TicketTracker tracker : selectedTickets.values()) {
            count += tracker.getTicketCount();
        }
        return count;
    }

    public void removeAllTickets() {
        selectedTickets.clear();
    }

    /**
     * Adds a voucher ticket, which the server has already put in the order, under the voucher's
     * ticket type. The barcode's pin and the session are not needed again.
     */
    public void addVoucher(Voucher voucher, String pin, String sessionId) {
        TicketTracker tracker = selectedTickets.get(voucher.TicketTypeCode);
        if (tracker == null) {
            SessionTicketType type = new SessionTicketType();
            type.TicketTypeCode = voucher.TicketTypeCode;
            type.PriceInCents = (int) voucher.PriceCents;
            type.TicketCategory = TicketCategory.VOUCHER;
            tracker = new TicketTracker(type);
            selectedTickets.put(voucher.TicketTypeCode, tracker);
        }
        tracker.addTicket(voucher);
        tracker.ticketCount++;
    }

    /**
     * Takes the ticket out of the tracker that holds it; a tracker left with no tickets goes.
     */
    public void removeTicket(Voucher ticket) {
        Iterator<TicketTracker> trackers = selectedTickets.values().iterator();
        while (trackers.hasNext()) {
            TicketTracker tracker = trackers.next();
            if (tracker.tickets.remove(ticket)) {
                tracker.ticketCount--;
                if (tracker.ticketCount <= 0) {
                    trackers.remove();
                }
                return;
            }
        }
    }

    /**
     * How many tickets of one type are chosen, and for tickets that stand for a single voucher or
     * member card, which ones.
     */
    public static class TicketTracker {
        private final SessionTicketType type;
        private int ticketCount;
        private final List<Voucher> tickets = new ArrayList<>();

        public TicketTracker(SessionTicketType type) {
            this.type = type;
        }

        public SessionTicketType getType() {
            return type;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public List<Voucher> getTickets() {
            return tickets;
        }

        /**
         * Records the voucher or member card behind one of this type's tickets; the count is left as it is.
         */
        public void addTicket(Voucher ticket) {
            tickets.add(ticket);
        }
    }
}
