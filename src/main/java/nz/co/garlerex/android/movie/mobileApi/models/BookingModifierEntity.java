/*
 * Getter-only value type whose equality covers description, unit price and quantity, so lines that
 * differ only in quantity are unequal.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A modifier of a booked concession; the price is per unit, in cents.
 */
public class BookingModifierEntity {
    private String description;
    private int priceInCents;
    private int quantity;

    public String getDescription() {
        return description;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass check, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        BookingModifierEntity that = (BookingModifierEntity) o;
        return (description == null ? that.description == null : description.equals(that.description))
                && priceInCents == that.priceInCents
                && quantity == that.quantity;
    }

    @Override
    public int hashCode() {
        // Same fields as equals, in the same order. A null description, price 250 and quantity 2
        // give 31*250+2 = 7752.
        int result = 0;
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + priceInCents;
        result = 31 * result + quantity;
        return result;
    }
}
