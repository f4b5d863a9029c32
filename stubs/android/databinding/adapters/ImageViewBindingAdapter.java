// Stands in for android.databinding.adapters.ImageViewBindingAdapter of the data binding adapters
// (com.android.databinding:adapters, not served here); the generated bindings set drawables with it.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
