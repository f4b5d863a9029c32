/*
 * Called with each fragment that comes on screen. It shows the floating filter button for
 * fragments implementing IFilterableActions and hides it for every other fragment, null included,
 * since instanceof is false for null.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;

import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;

/**
 * Shows the filter button only while a filterable fragment is shown.
 */
public class FiltersFabManager implements IFiltersFabManager {

    private final FloatingActionButton fab;

    public FiltersFabManager(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void initializeFilterableFragment(Fragment fragment) {
        if (fragment instanceof IFilterableActions) {
            fab.show();
        } else {
            fab.hide();
        }
    }
}
