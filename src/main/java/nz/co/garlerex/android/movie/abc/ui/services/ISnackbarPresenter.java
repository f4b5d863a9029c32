package nz.co.garlerex.android.movie.abc.ui.services;

import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a message with an action in a snackbar over the current screen.
 */
public interface ISnackbarPresenter {
    void showSnackbar(String message, @StringRes int actionLabelId, View.OnClickListener action);

    /** Dismisses the snackbar shown when the touch falls outside it. */
    void dismissIfOutsideMotionEvent(MotionEvent event);
}
