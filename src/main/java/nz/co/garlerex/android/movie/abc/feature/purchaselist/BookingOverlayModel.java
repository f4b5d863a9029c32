/*
 * Takes one snapshot of a booking row's texts for the overlay drawn over its image, reading them
 * from the row's view model when built. The three isDisplay checks let the layout hide the rating,
 * quantity or loyalty points line when that text is absent. The other getters hand back the stored
 * values unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import android.text.TextUtils;

/**
 * The texts of a purchase shown over its image (layout booking_overlay_view); the rating, quantity
 * and loyalty points show only when there is one.
 */
public class BookingOverlayModel {

    private final String bookingTitle;
    private final String cinemaName;
    private final String dateAndTime;
    private final String price;
    private final String quantity;
    private final String rating;
    private final String loyaltyPoints;

    /**
     * Reads each getter exactly once, so a later bind of the same view model to another booking
     * leaves this snapshot as it was.
     */
    public BookingOverlayModel(BookingItemContract.ViewModel booking) {
        this.bookingTitle = booking.getTitle();
        this.cinemaName = booking.getCinemaName();
        this.dateAndTime = booking.getDateAndTime();
        this.price = booking.getPrice();
        this.quantity = booking.getQuantity();
        this.rating = booking.getRating();
        this.loyaltyPoints = booking.getLoyaltyPoints();
    }

    public String getBookingTitle() {
        return bookingTitle;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRating() {
        return rating;
    }

    public String getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either hides the
     * quantity; a string of spaces still shows.
     */
    public boolean isDisplayQuantity() {
        return !TextUtils.isEmpty(quantity);
    }

    public boolean isDisplayRating() {
        return !TextUtils.isEmpty(rating);
    }

    public boolean isDisplayLoyaltyPoints() {
        return !TextUtils.isEmpty(loyaltyPoints);
    }
}
