package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * Copies what one copy of a booking knows into another copy of the same booking.
 */
public interface IBookingManipulationService {
    boolean tryCopySeats(Booking fromBooking, Booking toBooking, boolean overwrite);

    boolean tryCopyMissingInfo(Booking fromBooking, Booking toBooking);
}
