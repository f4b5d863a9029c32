/*
 * Fetches the loyalty settings from the OData service, stores them in PreferenceData and reports
 * them to the caller. Unlike the list queries in this package, the reply is parsed straight into
 * one LoyaltySettings object rather than a wrapper with a value array, and the query has no
 * ordering. The request goes on the queue given to the constructor. Transport errors reach the
 * caller through the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.LoyaltySettings;
import unnamed.ODataQuery;
import unnamed.ODataQueryBuilder;

public class GetLoyaltySettingsOperation extends ServiceOperation {

    private final RequestQueue mRequestQueue;
    private final ConnectivitySettings mConnectivitySettings;
    final PreferenceData mPreferenceData;

    public GetLoyaltySettingsOperation(final VistaApplication vistaApplication, final RequestQueue requestQueue,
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
        final ODataQuery query = builder.from(LoyaltySettings.class, "GetLoyaltySettings");
        final String url = query.toUrl();
        final HashMap params = query.getParameters();

        final Response.Listener<LoyaltySettings> responseListener = new Response.Listener<LoyaltySettings>() {
            @Override
            public void onResponse(LoyaltySettings response) {

                // The store is updated before completion is signalled, so code reacting to
                // completion already sees the new settings; the same object also goes into the
                // OperationResult.
                mPreferenceData.setLoyaltySettings(response);

                listener.onOperationComplete(new OperationResult(GetLoyaltySettingsOperation.this, response));
            }
        };

        // LoyaltySettings.class tells the request which type to parse the body into, with no
        // wrapper in between.
        final VistaVolleyGetRequest<LoyaltySettings> operationRequest = new VistaVolleyGetRequest<>(url,
                LoyaltySettings.class, responseListener, getErrorListener(listener), params);

        mRequestQueue.add(operationRequest);
    }
}
