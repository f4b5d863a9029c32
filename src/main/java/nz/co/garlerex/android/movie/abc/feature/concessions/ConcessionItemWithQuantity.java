/*
 * Pairs a concession with a mutable quantity, and orders such pairs alphabetically by description,
 * ignoring case.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import unnamed.Concession;

public class ConcessionItemWithQuantity implements Comparable<ConcessionItemWithQuantity> {
    public final Concession concessionItem;
    public int quantity;

    public ConcessionItemWithQuantity(Concession concessionItem, Integer quantity) {
        this.concessionItem = concessionItem;
        // The Integer argument is unboxed here, so it must not be null.
        this.quantity = quantity;
    }

    @Override
    public int compareTo(ConcessionItemWithQuantity another) {
        // Both descriptions are lower-cased with the default locale before comparing, so "Cola"
        // and "cola" compare as equal.
        String description = concessionItem.getDescription().toLowerCase();
        String anotherDescription = another.concessionItem.getDescription().toLowerCase();
        return description.compareTo(anotherDescription);
    }
}
