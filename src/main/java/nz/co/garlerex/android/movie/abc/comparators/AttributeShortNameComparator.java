/*
 * Orders attributes by short name using label order: numeric names by value, others alphabetically
 * ignoring case, null names last.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Attribute;

/** Orders attributes by short name. */
public class AttributeShortNameComparator implements Comparator<Attribute> {

    private final LabelComparator labels = new LabelComparator();

    @Override
    public int compare(Attribute a, Attribute b) {
        return labels.compare(a.getShortName(), b.getShortName());
    }
}
