package unnamed;

/**
 * A seat chosen in the seat plan. SeatLabel includes the row; SeatLabelExcludingRow does not.
 */
public class SelectedSeat {
    public String SeatLabel;
    public String AreaLabel;
    public String RowLabel;
    public String SeatLabelExcludingRow;
    public boolean IsDeliverable;
}
