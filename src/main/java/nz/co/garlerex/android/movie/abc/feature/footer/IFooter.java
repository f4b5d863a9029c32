package nz.co.garlerex.android.movie.abc.feature.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen that shows a footer at the bottom of the purchase flow activity.
 */
public interface IFooter {

    /** Builds the footer's view, inflated without a parent. */
    View getFooterContent(LayoutInflater inflater);

    /** Called with the container once the content is attached to it. */
    void onCreateFooter(ViewGroup footer);
}
