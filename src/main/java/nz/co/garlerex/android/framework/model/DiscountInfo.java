package nz.co.garlerex.android.framework.model;

/**
 * A discount offered on a ticket type or a concession item. DiscountType 0 is a fixed price
 * (PriceToUseInCents); the other types take DiscountValue off the retail price.
 */
public class DiscountInfo {
    public String Code;
    public int DiscountType;
    public double DiscountValue;
    public int MaxQuantity;
    public Double PointsCost;
    public int PriceToUseInCents;
}
