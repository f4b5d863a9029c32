package nz.co.garlerex.android.movie.abc.ui.views;

import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Gives plain text fields a floating label.
 */
public final class TextInputLayoutUtils {

    private TextInputLayoutUtils() {
    }

    /**
     * Puts the field inside a TextInputLayout, in the field's place in its parent, with the field's
     * hint as the floating label. A field already inside one is left as it is.
     */
    public static TextInputLayout wrapInFloatingLabelLayout(EditText editText) {
        if (editText == null || !(editText.getParent() instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup parent = (ViewGroup) editText.getParent();
        if (parent instanceof TextInputLayout) {
            return (TextInputLayout) parent;
        }
        if (parent.getParent() instanceof TextInputLayout) {
            return (TextInputLayout) parent.getParent();
        }

        final int index = parent.indexOfChild(editText);
        final ViewGroup.LayoutParams params = editText.getLayoutParams();
        final CharSequence hint = editText.getHint();
        parent.removeView(editText);

        final TextInputLayout layout = new TextInputLayout(editText.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setHint(hint);
        parent.addView(layout, index, params);
        return layout;
    }
}
