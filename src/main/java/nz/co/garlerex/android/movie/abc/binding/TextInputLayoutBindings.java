package nz.co.garlerex.android.movie.abc.binding;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

/**
 * Validation errors under text fields.
 */
public class TextInputLayoutBindings {
    /** Shows the error under the field; null or empty removes it. */
    public static void setError(TextInputLayout view, String error) {
        if (TextUtils.isEmpty(error)) {
            view.setError(null);
            view.setErrorEnabled(false);
        } else {
            view.setError(error);
        }
    }
}
