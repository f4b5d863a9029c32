/*
 * A FrameLayout that creates its own single-line EditText in code and hands it out through
 * getQueryField. Owners attach listeners to that field and set its text directly, since the view
 * adds no behaviour of its own.
 */
package nz.co.garlerex.android.movie.abc.search.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The search bar of the purchase flow: a single-line text field for the query. */
public class SearchView extends FrameLayout {

    private final EditText queryField;

    /**
     * Both shorter constructors chain down to the three-argument one, so the field is built
     * however the view is created, from code or from a layout.
     */
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is created in code, not inflated, so it needs no layout resource and exists as
        // soon as the constructor returns.
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        // Together with setSingleLine, Enter fires the keyboard's search action instead of
        // inserting a newline.
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getQueryField() {
        return queryField;
    }
}
