/*
 * Declares the calls that check whether a booking was collected, ask for its food order to start,
 * and read, update or remove its collection status.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

import org.jdeferred.Promise;
import org.joda.time.DateTime;

/**
 * Whether a booking has been collected, and starting the preparation of its food order.
 */
public interface IBookingCollectionService {
    DateTime getCollectedDate(Booking booking);

    boolean isCollected(Booking booking);

    /**
     * Fails with a Throwable; progress arrives as String.
     */
    Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(Booking booking);

    Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(Booking booking);

    void updateCollectionStatus(BookingCollectionStatus bookingCollectionStatus);

    void purgeBookingCollectionStatus(Booking booking);
}
