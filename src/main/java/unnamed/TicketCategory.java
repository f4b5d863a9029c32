package unnamed;

/**
 * The kind of a ticket type; VOUCHER tickets are bought with a voucher barcode.
 */
public enum TicketCategory {
    VOUCHER
}
