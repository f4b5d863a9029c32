package unnamed;

/**
 * One of the choices of a parent concession item or of a package's child item.
 */
public class ConcessionItemAlternate extends Concession {
    @Override
    public ConcessionType getType() {
        return ConcessionType.SIMPLE;
    }
}
