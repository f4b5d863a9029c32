/*
 * Loads the customer rating types from the OData service and stores them in
 * CustomerRatingTypeData. The request queue is supplied by the constructor rather than read from
 * the application. The query has no ordering, so the types keep whatever order the service
 * returns. The listener stores the parsed array, then signals completion without attaching an
 * OperationResult, so callers must read the types from the store.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.CustomerRatingType;
import unnamed.ODataQuery;
import unnamed.ODataQueryBuilder;

public class GetCustomerRatingTypesOperation extends ServiceOperation {

    private final ConnectivitySettings mConnectivitySettings;
    private final RequestQueue mRequestQueue;
    private final CustomerRatingTypeData mCustomerRatingTypeData;

    public GetCustomerRatingTypesOperation(final VistaApplication vistaApplication, final ConnectivitySettings connectivitySettings,
                                           final RequestQueue requestQueue, final CustomerRatingTypeData customerRatingTypeData) {
        super(vistaApplication);

        mConnectivitySettings = connectivitySettings;
        mRequestQueue = requestQueue;
        mCustomerRatingTypeData = customerRatingTypeData;
    }

    @Override
    public void executeAsync(final OperationCompletionListener listener, final List<OperationResult> priorResults) {

        final String oDataUrl = mConnectivitySettings.getODataUrl();
        final ODataQueryBuilder builder = new ODataQueryBuilder(oDataUrl, "2.0");
        final ODataQuery query = builder.from(CustomerRatingType.class, "CustomerRatingTypes");
        final String url = query.toUrl();
        final HashMap params = query.getParameters();

        final Response.Listener<CustomerRatingTypesODataResponse> responseListener = response -> {

            // A null body leaves the previously stored rating types untouched, yet completion is
            // still reported, so a null reply counts as success.
            if (response != null) {

                mCustomerRatingTypeData.setData(response.value);
            }

            listener.onOperationComplete();
        };

        // URL and parameters come from the same query object, keeping the path and its query
        // string consistent.
        final VistaVolleyGetRequest<CustomerRatingTypesODataResponse> operationRequest = new VistaVolleyGetRequest<>(url,
                CustomerRatingTypesODataResponse.class, responseListener, getErrorListener(listener), params);

        mRequestQueue.add(operationRequest);

    }

    /**
     * Reply wrapper whose value array holds the rating types; being static, it needs no enclosing
     * operation instance.
     */
    public static class CustomerRatingTypesODataResponse implements Serializable {
        public CustomerRatingType[] value;

        @Override
        public String toString() {
            // Arrays.toString prints a null value array as "null" rather than failing.
            return "CustomerRatingTypesODataResponse{" +
                    "value=" + Arrays.toString(value) +
                    '}';
        }
    }
}
