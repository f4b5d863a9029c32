/*
 * Models one concession item within a booking as read from JSON: price in cents, loyalty cost,
 * quantity, modifiers, and a preparation status and date. Gson fills the fields directly, so the
 * fields without setters still receive values when parsed through Json. equals and hashCode both
 * cover all eleven fields, so two concessions are equal only when every field matches, including
 * each modifier in order.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingConcessionEntity {
    private String itemCode;
    private String hopk;
    private String description;
    private int deliveryOption;
    private int prepareStatus;
    /**
     * Filled by the DateTime converter; equals compares it with DateTime.equals, which requires
     * the same zone as well as the same instant.
     */
    private DateTime prepareStatusDate;
    private int priceInCents;
    private double loyaltyPointsCost;
    private int quantity;
    private BookingModifierEntity[] modifiers;
    private String userComment;

    public String getItemCode() {
        return itemCode;
    }

    public String getHopk() {
        return hopk;
    }

    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public void setPriceInCents(int priceInCents) {
        this.priceInCents = priceInCents;
    }

    public double getLoyaltyPointsCost() { return loyaltyPointsCost; }

    public void setLoyaltyPointsCost(double loyaltyPointsCost) {
        this.loyaltyPointsCost = loyaltyPointsCost;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public BookingModifierEntity[] getModifiers() {
        return modifiers;
    }

    public void setModifiers(BookingModifierEntity[] modifiers) {
        this.modifiers = modifiers;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public int getDeliveryOption() { return deliveryOption; }

    public void setDeliveryOption(int deliveryOption) { this.deliveryOption = deliveryOption; }

    public int getPrepareStatus() {
        return prepareStatus;
    }

    public DateTime getPrepareStatusDate() {
        return prepareStatusDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BookingConcessionEntity that = (BookingConcessionEntity) o;

        if (priceInCents != that.priceInCents) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hashing below.
        if (Double.compare(that.loyaltyPointsCost, loyaltyPointsCost) != 0) return false;
        if (quantity != that.quantity) return false;
        if (deliveryOption != that.deliveryOption) return false;
        if (prepareStatus != that.prepareStatus) return false;
        if ((itemCode != null) ? !itemCode.equals(that.itemCode) : (that.itemCode != null))
            return false;
        if ((hopk != null) ? !hopk.equals(that.hopk) : (that.hopk != null)) return false;
        if ((description != null) ? !description.equals(that.description) : (that.description != null))
            return false;
        // Compares both arrays element by element using each element's equals; two null arrays are
        // equal, but a null array and an empty one are not.
        if (!Arrays.equals(modifiers, that.modifiers)) return false;
        if ((userComment != null) ? !userComment.equals(that.userComment) : (that.userComment != null))
            return false;

        if (prepareStatusDate != null) {
            if (!prepareStatusDate.equals(that.prepareStatusDate)) return false;
        } else {
            if (that.prepareStatusDate != null) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each field is mixed in with the multiply-by-31 chain, with null counting as 0, over the
        // same fields that equals checks.
        result = (itemCode != null) ? itemCode.hashCode() : 0;
        result = 31 * result + ((hopk != null) ? hopk.hashCode() : 0);
        result = 31 * result + ((description != null) ? description.hashCode() : 0);
        result = 31 * result + priceInCents;
        // Folds the 64-bit pattern into an int; for 1.0 the bits 0x3FF0000000000000 give
        // 0x3FF00000, that is 1072693248.
        temp = Double.doubleToLongBits(loyaltyPointsCost);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + quantity;
        result = 31 * result + Arrays.hashCode(modifiers);
        result = 31 * result + ((userComment != null) ? userComment.hashCode() : 0);
        result = 31 * result + deliveryOption;
        result = 31 * result + prepareStatus;
        result = 31 * result + ((prepareStatusDate != null) ? prepareStatusDate.hashCode() : 0);
        return result;
    }
}
