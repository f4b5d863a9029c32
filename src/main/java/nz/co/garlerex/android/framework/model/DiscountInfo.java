package nz.co.garlerex.android.framework.model;

/**
 * A discount offered on a ticket type or a concession item. PriceToUseInCents is the price after
 * the discount, whatever its type; DiscountType says how it is shown (0 a fixed price, 1 an amount
 * off, 2 a percentage off, 3 DiscountValue as an amount).
 */
public class DiscountInfo {
    public String Code;
    public int DiscountType;
    public double DiscountValue;
    public int MaxQuantity;
    public Double PointsCost;
    public int PriceToUseInCents;
}
