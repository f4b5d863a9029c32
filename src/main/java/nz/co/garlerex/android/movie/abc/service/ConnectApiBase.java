package nz.co.garlerex.android.movie.abc.service;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;

import org.jdeferred.Promise;

/**
 * Base of the clients of the REST web services. Requests go out with the client's retry policy;
 * when the member's user session has expired it is refreshed first, and the request follows
 * whatever the refresh's outcome.
 */
public abstract class ConnectApiBase {

    private final RequestQueue queue;
    private final IUserSessionService userSessionService;

    public ConnectApiBase(RequestQueue queue, IUserSessionService userSessionService) {
        this.queue = queue;
        this.userSessionService = userSessionService;
    }

    protected abstract <TResponse extends IResponse> Promise<TResponse, VolleyError, String> get(String url, Class<TResponse> clazz);

    protected int getTimeoutMs() {
        return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    }

    protected int getMaxRetries() {
        return DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
    }

    protected float getBackoffMultiplier() {
        return DefaultRetryPolicy.DEFAULT_BACKOFF_MULT;
    }

    protected void enqueueRequest(Request<?> request) {
        enqueueRequest(request, new DefaultRetryPolicy(getTimeoutMs(), getMaxRetries(), getBackoffMultiplier()));
    }

    protected void enqueueRequest(final Request<?> request, RetryPolicy retryPolicy) {
        request.setRetryPolicy(retryPolicy);
        if (userSessionService.isUserSessionExpired()) {
            userSessionService.refreshUserSession().always((state, member, error) -> queue.add(request));
        } else {
            queue.add(request);
        }
    }
}
