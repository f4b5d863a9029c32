/*
 * Immutable row-and-seat value compared by content, so equal seats collapse into one entry in hash
 * sets and as map keys.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * A seat a concession is delivered to. Two delivery seats are equal when row and seat are.
 */
public class DeliverySeat {
    private final String row;
    private final String seat;

    public DeliverySeat(String row, String seat) {
        this.row = row;
        this.seat = seat;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeliverySeat)) {
            return false;
        }
        DeliverySeat other = (DeliverySeat) o;
        // Null-safe: two null rows match, but a null and a non-null row do not; seats are compared
        // the same way.
        return (row == null ? other.row == null : row.equals(other.row))
                && (seat == null ? other.seat == null : seat.equals(other.seat));
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, which keeps this in line with equals; e.g. row and seat both null
        // give 0.
        return 31 * (row == null ? 0 : row.hashCode()) + (seat == null ? 0 : seat.hashCode());
    }
}
