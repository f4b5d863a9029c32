package nz.co.garlerex.android.framework.model.seating;

import java.util.ArrayList;

/**
 * A row of an area of the seat plan: its name as the cinema labels it, and its seats.
 */
public class Row {
    public String PhysicalName;
    public ArrayList<Seat> Seats;
}
