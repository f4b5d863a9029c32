package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** Where the app's server is and how the app talks to it. */
public interface ConnectivitySettings {

    /** Host of the web services, without a trailing slash; the REST services are under {@code /WSVistaWebClient/}. */
    String getHostUrl();

    /** Base URL of the OData service. */
    String getODataUrl();

    /** Base URL of the mobile API. */
    String getMobileApiUrl();

    String getClientClass();

    String getClientId();

    /** Token sent as the {@code ConnectApiToken} header; empty when none. */
    String getConnectApiToken();

    boolean isEtagEnabled();

    int getPaymentTimeoutMs();

    /** Minutes after which cached data (bookings) is loaded again. */
    int getDataRefreshMinutes();
}
