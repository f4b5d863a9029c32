package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Seat;

/** Orders seats by row, then by seat number within the row. */
public class SeatComparator implements Comparator<Seat> {

    private final LabelComparator labels = new LabelComparator();

    @Override
    public int compare(Seat a, Seat b) {
        int byRow = labels.compare(a.getRowLabel(), b.getRowLabel());
        return byRow != 0 ? byRow : labels.compare(a.getSeatNumber(), b.getSeatNumber());
    }
}
