package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

/**
 * Orders labels such as seat rows and numbers as people read them: numbers by value (so "2" comes
 * before "10"), other labels alphabetically ignoring case; null comes last.
 */
class LabelComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        Integer numberA = parse(a);
        Integer numberB = parse(b);
        if (numberA != null && numberB != null) {
            return numberA.compareTo(numberB);
        }
        if (numberA != null || numberB != null) {
            return numberA != null ? -1 : 1;
        }
        return a.compareToIgnoreCase(b);
    }

    private static Integer parse(String label) {
        try {
            return Integer.valueOf(label.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
