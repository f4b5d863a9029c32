package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Text views that are shown only when they have something to show.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Shows the text, or hides the view when the text is null or empty.
     */
    public static void setTextAndVisibility(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a count (such as a badge), or hides the view when it is 0 or less.
     */
    public static void setTextAndVisibility(TextView textView, int count) {
        setTextAndVisibility(textView, count > 0 ? String.valueOf(count) : null);
    }
}
