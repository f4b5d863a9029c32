// Stands in for android.databinding.adapters.Converters of the data binding adapters
// (com.android.databinding:adapters, not served here): the generated bindings turn a colour int
// into a drawable or a colour state list with it.
package android.databinding.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
