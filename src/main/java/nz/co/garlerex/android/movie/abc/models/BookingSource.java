package nz.co.garlerex.android.movie.abc.models;

/**
 * Where a stored booking came from: the bookings list of the mobile API, or a purchase made on
 * this device.
 */
public enum BookingSource {
    MobileApi(1),
    LocalDevice(2);

    private final int value;

    BookingSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
