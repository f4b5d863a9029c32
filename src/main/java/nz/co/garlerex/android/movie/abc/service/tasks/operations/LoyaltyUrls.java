/*
 * Builds loyalty member endpoint URLs from the configured host and a path.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/**
 * Where the loyalty operations send their requests.
 */
final class LoyaltyUrls {

    private LoyaltyUrls() {
    }

    static String member(ConnectivitySettings settings, String path) {
        // For path "validate" this gives the host URL followed by
        // /WSVistaWebClient/RESTLoyalty.svc/member/validate.
        return settings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/" + path;
    }
}
