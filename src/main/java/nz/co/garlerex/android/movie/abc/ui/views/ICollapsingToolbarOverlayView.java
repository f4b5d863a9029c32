package nz.co.garlerex.android.movie.abc.ui.views;

import android.support.design.widget.AppBarLayout;

/**
 * A view shown over the collapsing toolbar's image, following the toolbar's offset.
 */
public interface ICollapsingToolbarOverlayView extends AppBarLayout.OnOffsetChangedListener {
    int getCollapsingToolbarOffset();

    int getDetailContentContainerHeight();

    /** Told when the overlay's content changes size. */
    interface IOnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
