package unnamed;

/**
 * A ticket to add to the order by voucher barcode.
 */
public class VoucherTicketType {
    public int Qty;
    public String OptionalBarcode;
    public String OptionalBarcodePin;
    public String OptionalAreaCategoryCode;
}
