package nz.co.garlerex.android.framework.model.seating;

/**
 * Where a seat lies in the plan: its area, and its row and column in that area's grid.
 */
public class SeatPosition {
    public int AreaNumber;
    public int RowIndex;
    public int ColumnIndex;
}
