/*
 * Each create call reads the refresh minutes afresh and returns a new, unstarted Timeout, which
 * counts as timed out until its start method is called.
 */
package nz.co.garlerex.android.movie.abc.utils;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/** Makes timeouts of the data refresh time in the settings. */
public class TimeoutFactory {

    private final ConnectivitySettings connectivitySettings;

    @Inject
    public TimeoutFactory(ConnectivitySettings connectivitySettings) {
        this.connectivitySettings = connectivitySettings;
    }

    public Timeout create() {
        return new Timeout(connectivitySettings.getDataRefreshMinutes());
    }
}
