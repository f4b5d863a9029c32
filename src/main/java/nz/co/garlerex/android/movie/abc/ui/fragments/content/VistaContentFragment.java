package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.support.v4.app.Fragment;

/**
 * Base of the top-level content pages shown in the main screen's content pane.
 */
public abstract class VistaContentFragment extends Fragment implements IBackNavigationFragment {

    /**
     * False: the page leaves the back key to its activity unless a subclass handles it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
