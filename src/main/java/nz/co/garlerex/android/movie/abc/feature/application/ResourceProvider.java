/*
 * Implements the string, color, dimension, drawable and integer resource interfaces over one
 * Android Resources instance. Each method passes its id straight to the matching Resources call,
 * so callers depend on these small interfaces instead of Resources itself.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

public class ResourceProvider implements
        ColorResources,
        DimensionResources,
        DrawableResources,
        IntegerResources,
        StringResources {

    private final Resources resources;

    public ResourceProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getString(int resId) {
        return resources.getString(resId);
    }

    @Override
    public String getString(int resourceId, Object... formatArgs) {
        return resources.getString(resourceId, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) {
        return resources.getStringArray(id);
    }

    @Override
    public String getPluralString(int id, int quantity) {
        // The quantity picks the plural form by the current locale's rules; for example, 1 and 3
        // select different English forms. The overload below also substitutes formatArgs.
        return resources.getQuantityString(id, quantity);
    }

    @Override
    public String getPluralString(int id, int quantity, Object... formatArgs) {
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public int getColor(int resourceId) {
        return resources.getColor(resourceId);
    }

    @Override
    public Drawable getDrawable(int resourceId) {
        // Passes a null theme, so the drawable is resolved without theme attributes.
        return ResourcesCompat.getDrawable(resources, resourceId, null);
    }

    @Override
    public int getInteger(int resourceId) {
        return resources.getInteger(resourceId);
    }

    @Override
    public float getDimension(int resourceId) {
        return resources.getDimension(resourceId);
    }

    @Override
    public int getDimensionPixelOffset(int resourceId) {
        return resources.getDimensionPixelOffset(resourceId);
    }

    @Override
    public int getDimensionPixelSize(int resourceId) {
        return resources.getDimensionPixelSize(resourceId);
    }
}
