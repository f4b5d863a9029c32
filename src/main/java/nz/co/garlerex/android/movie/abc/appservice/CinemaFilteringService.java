/*
 * Reports whether filtering by cinema is possible by checking that DataProvider has both the
 * cinema data and the site group data loaded.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;

public class CinemaFilteringService implements ICinemaFilteringService {

    private final DataProvider dataProvider;

    @Inject
    public CinemaFilteringService(final DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public boolean canFilterByCinemaIds() {
        return dataProvider.getCinemaData().hasData() && dataProvider.getSiteGroupData().hasData();
    }
}
