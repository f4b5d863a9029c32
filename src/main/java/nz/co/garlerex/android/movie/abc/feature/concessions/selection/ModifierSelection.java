/*
 * Records, for one concession line, how many of each modifier every unit carries. The counts sit
 * in a map of group id to a map of modifier id to count, and counts of zero or less are removed
 * rather than stored. Pricing adds one unit's charged modifiers to the base price, and each
 * group's FreeQuantity cancels the first modifiers in the group's order. The cost multiplies the
 * base price by the paid units but the modifiers by every unit. The summary, the comparison of
 * choices and the clone all work from the same nested map.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.HashMap;
import java.util.Map;

import unnamed.Concession;
import unnamed.ConcessionItem;
import unnamed.ConcessionModifier;
import unnamed.ConcessionModifierGroup;

/**
 * A concession with modifiers. The modifier quantities are per unit of the concession, keyed by
 * modifier group id and modifier id.
 */
public class ModifierSelection extends SelectionBase {

    private HashMap<String, HashMap<String, Integer>> modifierQuantities = new HashMap<>();

    public ModifierSelection(Concession item, int quantity) {
        super(item, quantity);
    }

    /** The summed quantity of a group's modifiers. */
    public int getQuantity(String groupId) {
        Map<String, Integer> group = modifierQuantities.get(groupId);
        int total = 0;
        if (group != null) {
            for (Integer quantity : group.values()) {
                // Two of one modifier and one of another in the same group sum to 3.
                total += quantity;
            }
        }
        return total;
    }

    public int getQuantity(String groupId, String modifierId) {
        Map<String, Integer> group = modifierQuantities.get(groupId);
        Integer quantity = group == null ? null : group.get(modifierId);
        return quantity == null ? 0 : quantity;
    }

    public void setQuantity(String groupId, String modifierId, int quantity) {
        HashMap<String, Integer> group = modifierQuantities.get(groupId);
        // A group map is created on first use, even when the call only removes an entry.
        if (group == null) {
            group = new HashMap<>();
            modifierQuantities.put(groupId, group);
        }
        // Zero or less deletes the entry, so getQuantity returns 0 for that modifier from then on.
        if (quantity <= 0) {
            group.remove(modifierId);
        } else {
            group.put(modifierId, quantity);
        }
    }

    public int getPriceInCentsForBaseItem() {
        return super.getPriceInCents();
    }

    /**
     * The modifiers of one unit. In each group the first FreeQuantity modifiers, in the group's
     * order, cost nothing.
     */
    public int getPriceInCentsForModifiers() {
        Concession concession = getConcession();
        // Only a ConcessionItem with modifier groups can carry modifier prices.
        if (!(concession instanceof ConcessionItem) || ((ConcessionItem) concession).ModifierGroups == null) {
            return 0;
        }
        int total = 0;
        for (ConcessionModifierGroup group : ((ConcessionItem) concession).ModifierGroups) {
            if (group.Modifiers == null) {
                continue;
            }
            int free = group.FreeQuantity == null ? 0 : group.FreeQuantity;
            for (ConcessionModifier modifier : group.Modifiers) {
                int quantity = getQuantity(group.Id, modifier.Id);
                // Free units go to modifiers in list order. With 2 free, A at 50 times 1 and B at
                // 80 times 3, A is free, one B is free, and the total is 160.
                int freeHere = Math.min(free, quantity);
                free -= freeHere;
                total += valueOf(modifier.PriceInCents) * (quantity - freeHere);
            }
        }
        return total;
    }

    /** A unit's price: the base item and its modifiers. */
    @Override
    public int getPriceInCents() {
        return getPriceInCentsForBaseItem() + getPriceInCentsForModifiers();
    }

    /** Redeemed units are free of the base price only; their modifiers are still charged. */
    @Override
    public int getCostInCents() {
        // With a base of 500, modifiers of 160 and 3 units of which 2 are paid, the cost is 500 x
        // 2 + 160 x 3 = 1480.
        return getPriceInCentsForBaseItem() * getPaidQuantity() + getPriceInCentsForModifiers() * getQuantity();
    }

    @Override
    public int getRetailCostInCents() {
        // Works like getCostInCents, except that the base uses the retail price.
        return getRetailPriceInCents() * getPaidQuantity() + getPriceInCentsForModifiers() * getQuantity();
    }

    @Override
    public String getSummary(String format, String separator) {
        StringBuilder summary = new StringBuilder(super.getSummary(format, separator));
        Concession concession = getConcession();
        if (concession instanceof ConcessionItem && ((ConcessionItem) concession).ModifierGroups != null) {
            for (ConcessionModifierGroup group : ((ConcessionItem) concession).ModifierGroups) {
                if (group.Modifiers == null) {
                    continue;
                }
                for (ConcessionModifier modifier : group.Modifiers) {
                    int quantity = getQuantity(group.Id, modifier.Id);
                    if (quantity > 0) {
                        // The per-unit count is multiplied by the units, so 2 per unit on 3 units
                        // shows 6. A null description prints as empty.
                        summary.append(separator).append(String.format(format, quantity * getQuantity(),
                                modifier.Description == null ? "" : modifier.Description));
                    }
                }
            }
        }
        return summary.toString();
    }

    @Override
    protected boolean hasSameChoices(Selection other) {
        // Expects other to be a ModifierSelection; any other kind fails the cast.
        return modifierQuantities.equals(((ModifierSelection) other).modifierQuantities);
    }

    @Override
    public ModifierSelection clone() {
        ModifierSelection clone = (ModifierSelection) super.clone();
        // The outer map and every inner map are new, so changing the clone's counts leaves this
        // selection's counts as they are.
        clone.modifierQuantities = new HashMap<>();
        for (Map.Entry<String, HashMap<String, Integer>> entry : modifierQuantities.entrySet()) {
            clone.modifierQuantities.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        return clone;
    }
}
