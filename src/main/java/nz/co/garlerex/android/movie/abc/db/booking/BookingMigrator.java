package nz.co.garlerex.android.movie.abc.db.booking;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.BookingStorage;

/**
 * Brings the stored bookings up to the current storage: each stored booking is stored again, so
 * the columns it is looked up by follow the current rules.
 */
public class BookingMigrator {

    private final BookingStorage bookingStorage;

    @Inject
    public BookingMigrator(BookingStorage bookingStorage) {
        this.bookingStorage = bookingStorage;
    }

    public void migrate() {
        bookingStorage.store(bookingStorage.loadBookings());
    }
}
