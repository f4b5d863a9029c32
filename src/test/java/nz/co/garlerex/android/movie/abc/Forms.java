/*
 * Finds text widgets by what they show and acts on them, failing the test with the screen's texts
 * when nothing matches. type and click share one depth-first search over the window's views. That
 * search returns the first widget of the asked class whose label equals the text. For an edit
 * field the label is its own hint, or else the hint of an enclosing TextInputLayout.
 */
package nz.co.garlerex.android.movie.abc;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;

/** Fills and submits the app's code-built forms in the job tests: fields found by hint, buttons by label. */
final class Forms {

    private Forms() {
    }

    static void type(Activity activity, String hint, String text) {
        EditText field = find(activity.getWindow().getDecorView(), EditText.class, hint);
        if (field == null) {
            throw new AssertionError("no field " + hint + " on " + AppStart.textsOnScreen(activity));
        }
        field.setText(text);
    }

    static void click(Activity activity, String label) {
        Button button = find(activity.getWindow().getDecorView(), Button.class, label);
        if (button == null) {
            throw new AssertionError("no button " + label + " on " + AppStart.textsOnScreen(activity));
        }
        button.performClick();
    }

    /** A field's hint, or its floating label's when it sits in one. */
    private static CharSequence hint(EditText field) {
        // The loop runs only while the field has no hint of its own and stops at the nearest
        // TextInputLayout; with neither, the null hint comes back.
        for (ViewParent parent = field.getParent(); field.getHint() == null && parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return ((TextInputLayout) parent).getHint();
            }
        }
        return field.getHint();
    }

    private static <T extends android.widget.TextView> T find(View view, Class<T> type, String label) {
        if (type.isInstance(view)) {
            T text = type.cast(view);
            CharSequence shown = text instanceof EditText ? hint((EditText) text) : text.getText();
            // contentEquals compares characters, so a styled hint still matches a plain String
            // label; a null label never matches.
            if (shown != null && label.contentEquals(shown)) {
                return text;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in order, so when two widgets share a label, the first in
            // layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
