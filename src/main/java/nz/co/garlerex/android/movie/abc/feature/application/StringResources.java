/*
 * Declares string lookups by resource id: plain, formatted, array and quantity-dependent plural
 * strings.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

public interface StringResources {
    String getString(int resourceId);

    String getString(int resourceId, Object... formatArgs);

    String[] getStringArray(int id);

    String getPluralString(int id, int quantity);

    String getPluralString(int id, int quantity, Object... formatArgs);
}
