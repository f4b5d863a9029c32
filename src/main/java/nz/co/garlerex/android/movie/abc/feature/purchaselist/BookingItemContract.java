package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * A row of the purchase list showing one booking, and the callback told when it is tapped.
 */
public interface BookingItemContract {

    interface ViewModel {
        String getImageUrl();

        String getFallbackImageUrl();

        String getTitle();

        String getRating();

        String getCinemaName();

        String getDateAndTime();

        String getPrice();

        String getLoyaltyPoints();

        String getQuantity();

        void bind(Booking booking);

        void bookingClicked();

        void setCallback(Callback callback);
    }

    interface Callback {
        void onBookingClicked(Booking booking);
    }
}
