/*
 * Requests the list of clubs from the OData service, sorted by name, and hands the reply to
 * ClubsListener. executeAsync derives both the URL and the query parameters from one ODataQuery,
 * so the two describe the same query. It then adds a GET to the application's Volley request
 * queue, and failures go to the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.Club;
import unnamed.ODataQuery;
import unnamed.ODataQueryBuilder;

public class GetClubsOperation extends ServiceOperation {

    final DataProvider dataProvider;
    private final ConnectivitySettings connectivitySettings;

    public GetClubsOperation(VistaApplication application, DataProvider dataProvider, ConnectivitySettings connectivitySettings) {
        super(application);

        this.dataProvider = dataProvider;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {

        String oDataUrl = connectivitySettings.getODataUrl();

        ODataQueryBuilder builder = new ODataQueryBuilder(oDataUrl, "2.0");
        ODataQuery query = (ODataQuery) builder
                .from(Club.class, "Clubs")
                .orderBy("Name");
        String url = query.toUrl();
        HashMap params = query.getParameters();

        // ClubsListener is given both this operation and the caller's completion listener; success
        // is reported from there, not from this method.
        Response.Listener<ClubODataResponse> responseListener = new ClubsListener(this, listener);
        VistaVolleyGetRequest<ClubODataResponse> operationRequest = new VistaVolleyGetRequest<>(url, ClubODataResponse.class, responseListener, getErrorListener(listener), params);

        getVistaApplication().getVolleyProvider().getRequestQueue().add(operationRequest);
    }

    /**
     * Target type for the reply body; the parsed clubs land in value.
     */
    class ClubODataResponse implements Serializable {
        Club[] value;
    }
}
