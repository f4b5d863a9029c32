/*
 * Getter-only value type for a ticket line that compares and hashes description, unit price,
 * loyalty points cost and quantity together.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A ticket line of a booked session; the price is per ticket, in cents.
 */
public class BookingTicketEntity {
    private String description;
    private int priceInCents;
    private double loyaltyPointsCost;
    private int quantity;

    public String getDescription() {
        return description;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public double getLoyaltyPointsCost() {
        return loyaltyPointsCost;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookingTicketEntity that = (BookingTicketEntity) o;
        return (description == null ? that.description == null : description.equals(that.description))
                && priceInCents == that.priceInCents
                && Double.compare(loyaltyPointsCost, that.loyaltyPointsCost) == 0
                && quantity == that.quantity;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + priceInCents;
        // Hashes the double's bit pattern, which stays consistent with the Double.compare test in
        // equals.
        result = 31 * result + Double.valueOf(loyaltyPointsCost).hashCode();
        result = 31 * result + quantity;
        return result;
    }
}
