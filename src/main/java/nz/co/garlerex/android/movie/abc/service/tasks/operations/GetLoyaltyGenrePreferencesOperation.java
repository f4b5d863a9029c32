/*
 * Requests the loyalty genre preferences from the OData service, ordered by name, and leaves
 * handling of the reply to LoyaltyGenrePreferencesListener. executeAsync only builds the query,
 * derives the URL and parameters from it, and adds a GET to the constructor-supplied queue. It
 * reports nothing itself, so completion comes from that listener or, on a transport error, from
 * the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.LoyaltyGenrePreference;
import unnamed.ODataQuery;
import unnamed.ODataQueryBuilder;

public class GetLoyaltyGenrePreferencesOperation extends ServiceOperation {

    private final RequestQueue mRequestQueue;
    private final ConnectivitySettings mConnectivitySettings;
    /**
     * Package-private rather than private, so classes in this package can reach the store through
     * the operation.
     */
    final PreferenceData mPreferenceData;

    public GetLoyaltyGenrePreferencesOperation(final VistaApplication vistaApplication, final RequestQueue requestQueue,
                                               final ConnectivitySettings connectivitySettings, final PreferenceData preferenceData) {
        super(vistaApplication);

        mRequestQueue = requestQueue;
        mConnectivitySettings = connectivitySettings;
        mPreferenceData = preferenceData;
    }

    @Override
    public void executeAsync(final OperationCompletionListener listener, final List<OperationResult> priorResults) {

        final String oDataUrl = mConnectivitySettings.getODataUrl();
        final ODataQueryBuilder builder = new ODataQueryBuilder(oDataUrl, "2.0");
        final ODataQuery query = (ODataQuery) builder.from(LoyaltyGenrePreference.class, "LoyaltyGenrePreferences")
                .orderBy("Name");
        final String url = query.toUrl();
        final HashMap params = query.getParameters();

        // Built on each call with this operation and the caller's completion listener, so each
        // execution reports to its own caller.
        final LoyaltyGenrePreferencesListener responseListener = new LoyaltyGenrePreferencesListener(this, listener);

        final VistaVolleyGetRequest<GenreResponse> operationRequest = new VistaVolleyGetRequest<>(url,
                GenreResponse.class, responseListener, getErrorListener(listener), params);

        mRequestQueue.add(operationRequest);
    }

    /**
     * Reply wrapper; value receives the genre preference records.
     */
    class GenreResponse implements Serializable {
        LoyaltyGenrePreference[] value;
    }
}
