package unnamed;

/**
 * A concession item as listed under a tab. It may offer alternates to choose from (a parent), be a
 * package of child items, or take modifiers.
 */
public class ConcessionItem extends Concession {
    public ConcessionItemAlternate[] AlternateItems;
    public ConcessionModifierGroup[] ModifierGroups;
    public ConcessionPackageChildItem[] PackageChildItems;

    /**
     * A parent when it has alternates, else a package when it has child items (simple when no
     * child offers a choice), else a modifier item when it has modifier groups, else simple.
     */
    @Override
    public ConcessionType getType() {
        if (isAlternateParent()) {
            return ConcessionType.PARENT;
        }
        if (PackageChildItems != null && PackageChildItems.length > 0) {
            for (ConcessionPackageChildItem child : PackageChildItems) {
                if (child.AlternateItems != null && child.AlternateItems.length > 1) {
                    return ConcessionType.PACKAGE;
                }
            }
            return ConcessionType.PACKAGE_SIMPLE;
        }
        if (ModifierGroups != null && ModifierGroups.length > 0) {
            return ConcessionType.MODIFIER;
        }
        return ConcessionType.SIMPLE;
    }

    public boolean isAlternateParent() {
        return AlternateItems != null && AlternateItems.length > 0;
    }

    /**
     * The lowest price among the alternates that have one; the item's own price when none has.
     */
    public int getLowestAlternatePrice() {
        Integer lowest = null;
        if (AlternateItems != null) {
            for (ConcessionItemAlternate alternate : AlternateItems) {
                if (alternate.PriceInCents != null && (lowest == null || alternate.PriceInCents < lowest)) {
                    lowest = alternate.PriceInCents;
                }
            }
        }
        if (lowest == null) {
            lowest = PriceInCents;
        }
        return lowest == null ? 0 : lowest;
    }

    /**
     * True when every alternate costs the same.
     */
    public boolean isChildrenHaveSamePrice() {
        if (AlternateItems == null || AlternateItems.length == 0) {
            return true;
        }
        Integer first = AlternateItems[0].PriceInCents;
        for (ConcessionItemAlternate alternate : AlternateItems) {
            if (!sameValue(first, alternate.PriceInCents)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every alternate costs what the item itself costs.
     */
    public boolean isChildrenParentSamePrice() {
        if (AlternateItems != null) {
            for (ConcessionItemAlternate alternate : AlternateItems) {
                if (!sameValue(PriceInCents, alternate.PriceInCents)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when every alternate costs the same points as the item itself.
     */
    public boolean isChildrenParentSameLoyaltyPoints() {
        if (AlternateItems != null) {
            for (ConcessionItemAlternate alternate : AlternateItems) {
                if (!sameValue(RecognitionPointsCost, alternate.RecognitionPointsCost)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
