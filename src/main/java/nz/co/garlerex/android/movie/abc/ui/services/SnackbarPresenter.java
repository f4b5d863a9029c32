/*
 * Keeps the last snackbar it showed in a field so that a later touch outside it can dismiss it.
 * dismissIfOutsideMotionEvent does nothing until showSnackbar has shown one and it is still on
 * screen.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Shows snackbars on the main content view of the activity in front, and dismisses the one shown
 * when the user touches outside it.
 */
public class SnackbarPresenter implements ISnackbarPresenter {

    private final IContextProvider contextProvider;
    private Snackbar snackbar;

    @Inject
    public SnackbarPresenter(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void showSnackbar(String message, int actionLabelId, View.OnClickListener action) {
        Context activity = contextProvider.getActivityContext();
        // An activity that gives no content view gets no snackbar, and the call returns quietly.
        if (!(activity instanceof IContentView)) {
            return;
        }
        // IContentViewProvider extends IContentView, so the check above admits both kinds. The
        // context-taking form is used when the activity offers it.
        View anchor = activity instanceof IContentViewProvider
                ? ((IContentViewProvider) activity).getMainContentView(activity)
                : ((IContentView) activity).getMainContentView();
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or its action is tapped.
        snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE).setAction(actionLabelId, action);
        snackbar.show();
    }

    @Override
    public void dismissIfOutsideMotionEvent(MotionEvent event) {
        if (snackbar == null || !snackbar.isShown()) {
            return;
        }
        Rect bounds = new Rect();
        snackbar.getView().getGlobalVisibleRect(bounds);
        // Raw coordinates are screen-based, like the global rect. For example, a touch at y 50
        // over a bar spanning y 1700 to 1800 dismisses it.
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            snackbar.dismiss();
            // Clearing the field makes later touches return early.
            snackbar = null;
        }
    }
}
