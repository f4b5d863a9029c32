/*
 * Sorts three seats with SeatComparator and checks that rows compare first, then seat numbers by
 * value. So B2 comes before B10, although "10" sorts before "2" as text, and A12 comes before both
 * B seats.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Seat;

public class SeatComparatorTest {

    @Test
    public void seatsGoByRowThenByNumberAsNumbers() {
        Seat b10 = new Seat("B10", "Stalls", "B", "10", true);
        Seat b2 = new Seat("B2", "Stalls", "B", "2", true);
        Seat a12 = new Seat("A12", "Stalls", "A", "12", true);
        List<Seat> seats = new ArrayList<>(Arrays.asList(b10, b2, a12));

        Collections.sort(seats, new SeatComparator());

        assertEquals(Arrays.asList(a12, b2, b10), seats);
    }
}
