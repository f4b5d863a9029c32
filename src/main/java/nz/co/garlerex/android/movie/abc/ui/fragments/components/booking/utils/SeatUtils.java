package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Groups a booking's seats by row for display.
 */
public class SeatUtils {

    /**
     * The seats by row label, rows in the order their first seat appears. A null list gives an
     * empty map.
     */
    public static Map<String, List<Seat>> prepareRowLineMap(List<Seat> seats) {
        Map<String, List<Seat>> rows = new LinkedHashMap<>();
        if (seats == null) {
            return rows;
        }
        for (Seat seat : seats) {
            List<Seat> rowLine = rows.get(seat.getRowLabel());
            if (rowLine == null) {
                rowLine = new ArrayList<>();
                rows.put(seat.getRowLabel(), rowLine);
            }
            rowLine.add(seat);
        }
        return rows;
    }

    /**
     * The seat as it reads after its row label: its number, or its label when it has no number.
     * The separator goes between seats of a row line, so a single seat has none.
     */
    public static String formatRowLine(Seat seat, String separator) {
        String number = seat.getSeatNumber();
        return number == null || number.isEmpty() ? seat.getSeatLabel() : number;
    }
}
