package unnamed;

/**
 * A ticket bought with a voucher, as it stands in the order.
 */
public class Voucher {
    public String Id;
    public String Barcode;
    public String TicketTypeCode;
    public long PriceCents;
}
