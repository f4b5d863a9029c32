/*
 * Task notification that also carries the bookings a booking load produced, so subscribers get the
 * state and the data in one event.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of bookings, with the bookings once loaded.
 */
public class GetBookingsNotification extends TaskNotification {

    private final List<Booking> bookings;

    /**
     * The list is kept by reference as given and may be null.
     */
    public GetBookingsNotification(TaskState state, List<Booking> bookings) {
        super(state);
        this.bookings = bookings;
    }

    public List<Booking> getBookings() {
        return bookings;
    }
}
