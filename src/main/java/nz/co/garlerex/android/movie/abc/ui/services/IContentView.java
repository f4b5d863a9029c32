package nz.co.garlerex.android.movie.abc.ui.services;

import android.view.View;

/**
 * A screen whose main content view anchors snackbars.
 */
public interface IContentView {
    View getMainContentView();
}
