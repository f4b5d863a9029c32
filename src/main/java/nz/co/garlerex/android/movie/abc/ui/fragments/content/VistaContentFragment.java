package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * Base of the top-level content pages shown in the main screen's content pane. A page's injected
 * fields are filled when it is created, before the page's own onCreate code runs.
 */
public abstract class VistaContentFragment extends Fragment implements IBackNavigationFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injection.getInjector().injectMembers(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * False: the page leaves the back key to its activity unless a subclass handles it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
