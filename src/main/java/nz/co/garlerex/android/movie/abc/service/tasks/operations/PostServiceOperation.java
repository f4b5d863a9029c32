package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * An operation that POSTs getRequest() as JSON to getUrl() and reads the reply as TResponse.
 */
public abstract class PostServiceOperation<TRequest, TResponse> extends ServiceOperation {

    private final RequestQueue requestQueue;
    private final Class<TResponse> responseClass;
    private OperationCompletionListener listener;

    public PostServiceOperation(VistaApplication vistaApplication, RequestQueue requestQueue) {
        super(vistaApplication);
        this.requestQueue = requestQueue;
        this.responseClass = GetServiceOperation.responseClass(getClass(), PostServiceOperation.class, 1);
    }

    protected abstract String getUrl();

    protected abstract TRequest getRequest();

    /**
     * Called with the reply; reports the operation complete with it as data.
     */
    protected void onComplete(TResponse response) {
        listener.onOperationComplete(new OperationResult(this, response));
    }

    /**
     * The listener of the current run, for a subclass that reports the end itself.
     */
    protected OperationCompletionListener getCompletionListener() {
        return listener;
    }

    /**
     * Lets a subclass set the request's retry policy and the like before it is sent.
     */
    protected void configureRequest(VistaVolleyPostRequest<TResponse> request) {
    }

    /**
     * Reads the reply; by default as JSON of TResponse.
     */
    protected Response<TResponse> parseNetworkResponse(NetworkResponse response) {
        return VistaVolleyGetRequest.parseJson(response, responseClass);
    }

    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
        this.listener = listener;
        VistaVolleyPostRequest<TResponse> request = new VistaVolleyPostRequest<TResponse>(getUrl(), Json.serialize(getRequest()), responseClass,
                this::onComplete, getErrorListener(listener)) {
            @Override
            protected Response<TResponse> parseNetworkResponse(NetworkResponse response) {
                return PostServiceOperation.this.parseNetworkResponse(response);
            }
        };
        configureRequest(request);
        requestQueue.add(request);
    }
}
