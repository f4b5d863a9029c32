/*
 * Builds one display line from seats in list order, e.g. seats F12 and F13 give "F12, F13".
 */
package nz.co.garlerex.android.movie.abc.formatting;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Seats as text: their labels (row and number, e.g. "F12") joined by ", ".
 */
public class SeatDisplayFormatting {

    public static String getSeatListForDisplay(StringResources stringResources, List<Seat> seats) {
        StringBuilder text = new StringBuilder();
        for (Seat seat : seats) {
            // The separator goes only before later labels, so an empty list gives "".
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(seat.getSeatLabel());
        }
        return text.toString();
    }
}
