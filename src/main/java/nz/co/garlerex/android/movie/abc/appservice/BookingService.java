/*
 * Declares the booking operations the app uses: lookups from order state, by id or by linked
 * booking, local storage and deletion, and asynchronous loads returning JDeferred promises. The
 * list load and the cinema-scoped load take a forceRefresh flag and report failure as
 * DataLoadError and progress as TaskSuccessState. The single-id getBooking fails with a plain
 * Throwable instead.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

public interface BookingService {

    Booking getBookingFromOrderState();

    Booking getBookingDetailsForId(final String bookingId);

    List<Booking> findLinkedBooking(final String bookingId);

    void deleteMemberBookings(final String memberId, final boolean showOnGoingBooking);

    Promise<List<Booking>, DataLoadError<List<Booking>>, TaskSuccessState> getBookings (final boolean forceRefresh);

    Promise<Booking, Throwable, Void> getBooking(final String vistaBookingId);

    Promise<Booking, DataLoadError<Booking>, TaskSuccessState> getBooking(final String vistaBookingId, final String cinemaId,  final boolean forceRefresh);

    boolean shouldAutomaticallyStartOrder(final Booking booking);

    void storeBooking(final Booking booking);

    void storeBookings(final List<Booking> bookings);

    /**
     * Stores a booking for the given ConfirmOrderResponse and returns it
     */
    Booking persistSuccessfulOrder(final ConfirmOrderResponse response);
}
