/*
 * Declares what an activity's collapsing toolbar can do: set its title, background image, overlay
 * view, thumbs view and scroll mode, and save its state. It also listens for overlay size changes
 * through IOnSizeChangedListener. There are three nested roles: the fragment shown under the
 * toolbar, which gives its scroll mode and says whether scroll position is saved on pause and
 * restored on resume; a provider of the current activity's manager; and the activity that owns
 * one.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;

/**
 * Controls an activity's collapsing toolbar: its title, background image, overlay view and scroll
 * mode.
 */
public interface ICollapsingToolbarManager extends ICollapsingToolbarOverlayView.IOnSizeChangedListener {
    /**
     * Takes the caller's outState and returns a Bundle.
     */
    Bundle saveState(Bundle outState);

    void forceTitleTextVisible();

    void setToolbarScrollMode(ToolbarScrollMode scrollMode);

    /**
     * handleOnResume and handleOnPause both receive the fragment whose scroll settings apply at
     * that point.
     */
    void handleOnResume(ICollapsingToolbarFragment collapsingToolbarFragment);

    void handleOnPause(ICollapsingToolbarFragment collapsingToolbarFragment);

    /**
     * The two overloads differ only by the fallback URL. CollapsingToolbarUtils passes false for
     * isDynamicContentSize in every call.
     */
    void populateCollapsingToolbarBackgroundImage(String imageUrl, int defaultImageResource, boolean isDynamicContentSize);

    void populateCollapsingToolbarBackgroundImage(String imageUrl, String fallbackUrl, int defaultImageResource, boolean isDynamicContentSize);

    TextView getToolbarTitleTextView();

    void setTitle(String title);

    String getTitle();

    void setToolbarTitleTextViewVisibility(boolean isUseTextView);

    void setOverlayView(ICollapsingToolbarOverlayView collapsingToolbarOverlayView);

    ICollapsingToolbarOverlayView getOverlayView();

    /**
     * showThumbsUpDownView and removeThumbsUpDownView form a pair: the first takes the film to
     * show, and the second takes no argument.
     */
    void showThumbsUpDownView(Film film);

    void removeThumbsUpDownView();

    Context getContext();

    /** A page shown under the collapsing toolbar. */
    interface ICollapsingToolbarFragment {
        ToolbarScrollMode getToolbarScrollMode();

        boolean saveScrollStateOnPause();

        boolean restoreScrollStateOnResume();
    }

    /** Gives the collapsing toolbar of the activity in front. */
    interface ICollapsingToolbarManagerProvider {
        ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity();
    }

    /** An activity that has a collapsing toolbar. */
    interface ICollapsingToolbarPresenter {
        ICollapsingToolbarManager getCollapsingToolbarManager();
    }
}
