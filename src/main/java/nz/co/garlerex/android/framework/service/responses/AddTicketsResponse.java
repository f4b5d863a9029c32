package nz.co.garlerex.android.framework.service.responses;

import unnamed.ExtendedResultCode;
import unnamed.Voucher;

/**
 * The answer to AddTickets; with ReturnOrder it holds the order and the tickets now in it.
 */
public class AddTicketsResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public Order Order;

    public static class Order {
        public Session[] Sessions;
    }

    public static class Session {
        public Voucher[] Tickets;
    }
}
