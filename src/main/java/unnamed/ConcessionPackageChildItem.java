package unnamed;

/**
 * An item of a concession package: Quantity of it come with the package, chosen among its
 * alternates.
 */
public class ConcessionPackageChildItem {
    public String Id;
    public ConcessionItemAlternate[] AlternateItems;
    public String Description;
    public String DescriptionAlt;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public String HeadOfficeItemCode;
    public String PackageKey;
    public int Quantity;

    public String getId() {
        return Id;
    }
}
