/*
 * Immutable event that pairs the reloaded bookings with the object passed as its source.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;

/** The bookings were loaded again. */
public class BookingStoreUpdatedEvent {
    /**
     * Set by whoever posts the event, and stored as given.
     */
    public final Object source;
    public final List<Booking> bookings;

    public BookingStoreUpdatedEvent(Object source, List<Booking> bookings) {
        this.source = source;
        this.bookings = bookings;
    }
}
