package nz.co.garlerex.android.framework.model.seating;

/**
 * A seat of the seat plan: its number within the row, where it is, and whether it can be taken.
 */
public class Seat {
    public static final int STATUS_AVAILABLE = 0;
    public static final int STATUS_SOLD = 1;

    public String Id;
    public SeatPosition Position;
    public int Status;

    public boolean isAvailable() {
        return Status == STATUS_AVAILABLE;
    }
}
