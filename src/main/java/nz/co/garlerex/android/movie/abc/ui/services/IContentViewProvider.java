package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.view.View;

/**
 * A screen that gives the view to anchor snackbars on.
 */
public interface IContentViewProvider extends IContentView {
    View getMainContentView(Context context);
}
