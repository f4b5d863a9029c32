package unnamed;

import java.util.ArrayList;

import nz.co.garlerex.android.framework.model.seating.Row;

/**
 * An area of a screen's seat plan, found by its number: its rows of seats, front row first.
 */
public class Area {
    public int Number;
    public String Description;
    public ArrayList<Row> Rows;

    @Override
    public boolean equals(Object o) {
        return o instanceof Area && ((Area) o).Number == Number;
    }

    @Override
    public int hashCode() {
        return Number;
    }
}
