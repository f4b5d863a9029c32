package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.support.v4.app.Fragment;

/**
 * Sets up the filter button for the fragment being shown.
 */
public interface IFiltersFabManager {

    void initializeFilterableFragment(Fragment fragment);
}
