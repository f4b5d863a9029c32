package unnamed;

/**
 * A modifier of a concession item, such as extra cheese, with its price per unit in cents.
 */
public class ConcessionModifier {
    public String Id;
    public String Description;
    public Integer PriceInCents;
    public int Quantity;
}
