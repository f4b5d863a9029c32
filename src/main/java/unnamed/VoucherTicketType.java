package unnamed;

/**
 * A ticket to add to the order: by its ticket type code, or by voucher barcode.
 */
public class VoucherTicketType {
    public String TicketTypeCode;
    public int Qty;
    public String OptionalBarcode;
    public String OptionalBarcodePin;
    public String OptionalAreaCategoryCode;
}
