package unnamed;

import nz.co.garlerex.android.framework.model.DiscountInfo;

/**
 * A concession on sale: a top-level item (ConcessionItem) or one of an item's alternates
 * (ConcessionItemAlternate). Prices are in cents. A recognition lets a loyalty member buy it with
 * points. Two concessions are the same when they are of the same kind and have the same id.
 */
public abstract class Concession {
    public String Id;
    public String Description;
    public String ExtendedDescription;
    public String HOPK;
    public boolean ShowPrice;
    public Integer PriceInCents;
    public Integer RetailPriceInCents;
    public Double RecognitionPointsCost;
    public Integer RecognitionMaxQuantity;
    public DiscountInfo DiscountAvailable;
    /**
     * 1 and 2 name the one way the item is served, 3 leaves the choice to the order.
     */
    public int AvailableDeliveryMode;
    public boolean IsAvailableForInSeatDelivery;

    public String getId() {
        return Id;
    }

    public String getDescription() {
        return Description;
    }

    public String getExtendedDescription() {
        return ExtendedDescription;
    }

    public String getHOPK() {
        return HOPK;
    }

    public abstract ConcessionType getType();

    public boolean getShowPrice() {
        return ShowPrice;
    }

    public Integer getPriceInCents() {
        return PriceInCents;
    }

    public Integer getRetailPriceInCents() {
        return RetailPriceInCents;
    }

    public Double getRecognitionPointsCost() {
        return RecognitionPointsCost;
    }

    public Integer getRecognitionMaxQuantity() {
        return RecognitionMaxQuantity;
    }

    /**
     * A member can buy it with points (a cost of 0 gives it free, up to the maximum quantity).
     */
    public boolean hasRecognition() {
        return RecognitionPointsCost != null;
    }

    public boolean hasDiscount() {
        return DiscountAvailable != null;
    }

    /**
     * A discount can be applied to the order only when it has a code.
     */
    public boolean canApplyDiscount() {
        return hasDiscount() && DiscountAvailable.Code != null;
    }

    public DiscountInfo getDiscountInfo() {
        return DiscountAvailable;
    }

    public int getAvailableDeliveryMode() {
        return AvailableDeliveryMode;
    }

    public boolean isAvailableForInSeatDelivery() {
        return IsAvailableForInSeatDelivery;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && (Id == null ? ((Concession) o).Id == null : Id.equals(((Concession) o).Id));
    }

    @Override
    public int hashCode() {
        return Id == null ? 0 : Id.hashCode();
    }
}
