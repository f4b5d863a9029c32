/*
 * Records, per unit of a package, how many of each alternate fill each child slot, in a map of
 * child item id to alternate id to count. Pricing is not overridden, so the package costs what
 * SelectionBase gives for it whatever alternates are chosen. The chosen alternates feed only the
 * summary, the comparison of choices and the clone.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.HashMap;
import java.util.Map;

import unnamed.Concession;
import unnamed.ConcessionItem;
import unnamed.ConcessionItemAlternate;
import unnamed.ConcessionPackageChildItem;

/**
 * A package (combo). The chosen alternates are per unit of the package, keyed by package child
 * item id and alternate id; the package is priced as a whole.
 */
public class PackageSelection extends SelectionBase {

    private HashMap<String, HashMap<String, Integer>> childQuantities = new HashMap<>();

    public PackageSelection(Concession item, int quantity) {
        super(item, quantity);
    }

    /** The summed quantity of a package child item's alternates. */
    public int getQuantity(String childItemId) {
        Map<String, Integer> child = childQuantities.get(childItemId);
        int total = 0;
        if (child != null) {
            for (Integer quantity : child.values()) {
                // A child holding one Cola and one Lemonade gives 2.
                total += quantity;
            }
        }
        return total;
    }

    public int getQuantity(String childItemId, String alternateId) {
        Map<String, Integer> child = childQuantities.get(childItemId);
        Integer quantity = child == null ? null : child.get(alternateId);
        return quantity == null ? 0 : quantity;
    }

    public void setQuantity(String childItemId, String alternateId, int quantity) {
        HashMap<String, Integer> child = childQuantities.get(childItemId);
        if (child == null) {
            child = new HashMap<>();
            childQuantities.put(childItemId, child);
        }
        // Zero or less removes the alternate, which can leave an empty map for the child.
        if (quantity <= 0) {
            child.remove(alternateId);
        } else {
            child.put(alternateId, quantity);
        }
    }

    /**
     * The package and its chosen items, e.g. "1 x Combo, 1 x Cola, 1 x Popcorn".
     */
    @Override
    public String getSummary(String format, String separator) {
        StringBuilder summary = new StringBuilder(super.getSummary(format, separator));
        Concession concession = getConcession();
        // Only a ConcessionItem with child items lists alternates after the package line.
        if (concession instanceof ConcessionItem && ((ConcessionItem) concession).PackageChildItems != null) {
            for (ConcessionPackageChildItem child : ((ConcessionItem) concession).PackageChildItems) {
                if (child.AlternateItems == null) {
                    continue;
                }
                for (ConcessionItemAlternate alternate : child.AlternateItems) {
                    int quantity = getQuantity(child.Id, alternate.getId());
                    if (quantity > 0) {
                        String description = alternate.getDescription() == null ? "" : alternate.getDescription();
                        // The per-package count is multiplied by the number of packages, so 1 Cola
                        // in each of 2 combos shows 2.
                        summary.append(separator).append(String.format(format, quantity * getQuantity(), description));
                    }
                }
            }
        }
        return summary.toString();
    }

    @Override
    protected boolean hasSameChoices(Selection other) {
        // Expects other to be a PackageSelection, or the cast fails.
        return childQuantities.equals(((PackageSelection) other).childQuantities);
    }

    @Override
    public PackageSelection clone() {
        PackageSelection clone = (PackageSelection) super.clone();
        // Every inner map is copied, so the clone's counts can change without touching this
        // selection.
        clone.childQuantities = new HashMap<>();
        for (Map.Entry<String, HashMap<String, Integer>> entry : childQuantities.entrySet()) {
            clone.childQuantities.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        return clone;
    }
}
