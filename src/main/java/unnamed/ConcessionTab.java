package unnamed;

/**
 * A tab of the concession menu (e.g. Drinks) and the items listed under it.
 */
public class ConcessionTab {
    public String Id;
    public String Name;
    public ConcessionItem[] ConcessionItems;
}
