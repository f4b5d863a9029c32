package nz.co.garlerex.android.movie.abc.ui.views;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * One seat row of a booking as the booking details list it: the row and its seats, and whether
 * the user has opened it to see all of them.
 */
public class BookingRowSpec {
    public final String row;
    public final List<Seat> seats;
    public boolean expanded;

    public BookingRowSpec(String row, List<Seat> seats) {
        this.row = row;
        this.seats = seats;
    }
}
