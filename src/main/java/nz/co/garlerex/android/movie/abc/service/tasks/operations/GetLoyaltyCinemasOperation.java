/*
 * Loads the loyalty cinemas from the OData service, ordered by name, and saves them into
 * PreferenceData. The request goes on the queue given to the constructor. On success the listener
 * copies the returned array into a list for the preference store. It also passes the array itself
 * to the completion listener in an OperationResult tagged with this operation. Errors are routed
 * through the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.LoyaltyCinema;
import unnamed.ODataQuery;
import unnamed.ODataQueryBuilder;

public class GetLoyaltyCinemasOperation extends ServiceOperation {

    private final RequestQueue mRequestQueue;
    private final ConnectivitySettings mConnectivitySettings;
    final PreferenceData mPreferenceData;

    public GetLoyaltyCinemasOperation(final VistaApplication vistaApplication, final RequestQueue requestQueue,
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
        final ODataQuery query = (ODataQuery) builder.from(LoyaltyCinema.class, "LoyaltyCinemas").orderBy("Name");
        final String url = query.toUrl();
        final HashMap params = query.getParameters();

        final Response.Listener<GenreResponse> responseListener = response -> {

            // The store takes a List while the reply holds an array, hence the copy; an empty
            // array stores an empty list.
            final List<LoyaltyCinema> cinemas = new ArrayList<>();

            for (LoyaltyCinema cinema : response.value) {
                cinemas.add(cinema);
            }

            mPreferenceData.setLoyaltyCinemas(cinemas);

            // The result carries the same array that was just copied, so the completion listener
            // and the store see the same cinemas in the same order.
            listener.onOperationComplete(new OperationResult(GetLoyaltyCinemasOperation.this, response.value));
        };

        final VistaVolleyGetRequest<GenreResponse> operationRequest = new VistaVolleyGetRequest<>(url,
                GenreResponse.class, responseListener, getErrorListener(listener), params);

        mRequestQueue.add(operationRequest);
    }

    /**
     * Reply wrapper for the cinema query; value receives the cinema records.
     */
    class GenreResponse implements Serializable {
        LoyaltyCinema[] value;
    }
}
