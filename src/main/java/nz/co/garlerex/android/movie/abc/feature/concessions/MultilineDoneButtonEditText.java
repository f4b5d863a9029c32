/*
 * Extends AppCompatEditText only to change the editor attributes sent to the keyboard; its three
 * constructors pass straight to the superclass.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A text field that wraps its text over several lines but shows Done on the keyboard instead of a
 * new-line key.
 */
public class MultilineDoneButtonEditText extends AppCompatEditText {

    public MultilineDoneButtonEditText(Context context) {
        super(context);
    }

    public MultilineDoneButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineDoneButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The super call fills outAttrs first, so the changes below must come after it or they
        // would be overwritten.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clears the action bits with IME_MASK_ACTION and then sets IME_ACTION_DONE, so any action
        // set in XML, such as Next, is replaced.
        outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_DONE;
        // Multi-line text fields get IME_FLAG_NO_ENTER_ACTION, which makes the keyboard show a
        // new-line key. Clearing it lets Done show instead.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
