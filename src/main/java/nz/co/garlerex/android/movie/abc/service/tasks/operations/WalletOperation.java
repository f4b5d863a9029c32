/*
 * Base class for calls to the member's card wallet. It keeps the connectivity settings it is given
 * and builds the wallet endpoint from their host URL.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/**
 * An operation on the member's card wallet, under the RESTTicketing card wallet path.
 */
public abstract class WalletOperation extends ServiceOperation {

    private final ConnectivitySettings connectivitySettings;

    public WalletOperation(VistaApplication vistaApplication, ConnectivitySettings connectivitySettings) {
        super(vistaApplication);
        this.connectivitySettings = connectivitySettings;
    }

    protected String getUrl() {
        // The host is read on every call rather than stored, so a changed host setting applies to
        // the next operation built from this class.
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/cardwallet";
    }
}
