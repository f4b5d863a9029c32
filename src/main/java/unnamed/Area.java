package unnamed;

/**
 * An area of a screen's seat plan, found by its number.
 */
public class Area {
    public int Number;

    @Override
    public boolean equals(Object o) {
        return o instanceof Area && ((Area) o).Number == Number;
    }

    @Override
    public int hashCode() {
        return Number;
    }
}
