package unnamed;

/**
 * A discount to apply to a concession item of the order.
 */
public class ConcessionDiscount {
    public String DiscountCode;
    public int ItemId;
    public int Quantity;
}
