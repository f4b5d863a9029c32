/*
 * Client for RESTTicketing.svc built on ConnectApiBase: every request, payment included, goes
 * through enqueueRequest. That gives it a retry policy and makes it wait for a user-session
 * refresh when the session has expired. get and post wrap one Volley request in a DeferredObject,
 * and withServiceError maps a VolleyError to a ServiceError from IErrorFactory. cancelOrder builds
 * its body from the order state and settings, and removeTicket turns a reply that is not OK into a
 * failure. payment uses its own timeout with no retries and maps any error to one
 * PaymentException.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ConfirmOrderRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.GetOrderDetailRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponseLegacy;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.appservice.IErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import okhttp3.HttpUrl;

import org.apache.http.HttpStatus;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ExternalPaymentResponse;
import unnamed.ResultCode;

/**
 * Calls under the host's RESTTicketing.svc path. The order calls carry the current order's user
 * session. A failed card-wallet, external-payment or order-detail call is rejected with the
 * ServiceError for it (network, unauthorised or business error).
 */
public class RestTicketingApi extends ConnectApiBase implements IRestTicketingApi {

    private final ConnectivitySettings connectivitySettings;
    /**
     * The source of the user session id that cancelOrder sends, read at call time.
     */
    private final IOrderStateReader orderState;
    /**
     * Turns the classified error type into the ServiceError handed to callers.
     */
    private final IErrorFactory errorFactory;

    @Inject
    public RestTicketingApi(ConnectivitySettings connectivitySettings, RequestQueue queue, IOrderStateReader orderState,
                            IUserSessionService userSessionService, IErrorFactory errorFactory) {
        super(queue, userSessionService);
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.errorFactory = errorFactory;
    }

    /**
     * Built from the current host setting on every call.
     */
    private String getBaseUrl() {
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc";
    }

    @Override
    protected <TResponse extends IResponse> Promise<TResponse, VolleyError, String> get(String url, Class<TResponse> clazz) {
        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();
        enqueueRequest(new VistaVolleyGetRequest<>(url, clazz, deferred::resolve, deferred::reject));
        return deferred.promise();
    }

    /**
     * The body can be any object Json.serialize accepts, including the plain Map built by
     * cancelOrder.
     */
    private <TResponse> Promise<TResponse, VolleyError, String> post(String url, Object body, Class<TResponse> clazz) {
        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();
        enqueueRequest(new VistaVolleyPostRequest<>(url, Json.serialize(body), clazz, deferred::resolve, deferred::reject));
        return deferred.promise();
    }

    /**
     * The same call, failing with the ServiceError that stands for its VolleyError.
     */
    private <TResponse> Promise<TResponse, ServiceError, String> withServiceError(Promise<TResponse, VolleyError, String> promise) {
        Deferred<TResponse, ServiceError, String> deferred = new DeferredObject<>();
        // A successful response is passed through unchanged, and only failures are converted.
        // Progress notifications from the inner promise are not passed on.
        promise.done(deferred::resolve).fail(error -> deferred.reject(errorFactory.create(errorType(error))));
        return deferred.promise();
    }

    /**
     * No HTTP reply at all, such as a dropped connection, gives NetworkError. A 401 or 403 gives
     * Unauthorised. Any other status, for example 404, 500 or the synthetic 400 from removeTicket,
     * gives BusinessError.
     */
    static ServiceError.Type errorType(VolleyError error) {
        if (error.networkResponse == null) {
            return ServiceError.Type.NetworkError;
        }
        if (error.networkResponse.statusCode == HttpStatus.SC_UNAUTHORIZED || error.networkResponse.statusCode == HttpStatus.SC_FORBIDDEN) {
            return ServiceError.Type.Unauthorised;
        }
        return ServiceError.Type.BusinessError;
    }

    @Override
    public Promise<Void, VolleyError, Void> cancelOrder() {
        // Serialised as a JSON object with exactly these three keys. The user session comes from
        // the order state at the moment of the call.
        Map<String, String> body = new HashMap<>();
        body.put("UserSessionId", orderState.getUserSessionId());
        body.put("OptionalClientClass", connectivitySettings.getClientClass());
        body.put("OptionalClientId", connectivitySettings.getClientId());

        Deferred<Void, VolleyError, Void> deferred = new DeferredObject<>();
        // Any successful HTTP reply resolves with null. The reply's result code is not checked
        // here, unlike in removeTicket.
        post(getBaseUrl() + "/order/cancel", body, Response.class)
                .done(response -> deferred.resolve(null))
                .fail(deferred::reject);
        return deferred.promise();
    }

    @Override
    public Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request) {
        // Returned as is, so the caller reads any result code inside the reply.
        return post(getBaseUrl() + "/order/tickets", request, AddTicketsResponse.class);
    }

    @Override
    public Promise<Response, VolleyError, String> addConcessions(AddConcessionsRequest request) {
        return post(getBaseUrl() + "/order/concessions", request, Response.class);
    }

    /**
     * A reply whose result is not OK fails like an HTTP 400.
     */
    @Override
    public Promise<RemoveTicketData, VolleyError, RemoveTicketData> removeTicket(RemoveTicketsRequest request, final RemoveTicketData data) {
        // A reply whose result is not OK arrives through done, so this wrapper sorts success from
        // failure itself.
        Deferred<RemoveTicketData, VolleyError, RemoveTicketData> deferred = new DeferredObject<>();
        post(getBaseUrl() + "/order/tickets/remove", request, Response.class)
                .done(response -> {
                    if (isBadData(response)) {
                        // The synthetic error carries a 400 status with no data or headers.
                        // Callers checking networkResponse.statusCode see 400, and errorType would
                        // class it as BusinessError.
                        deferred.reject(new VolleyError(new NetworkResponse(HttpStatus.SC_BAD_REQUEST, null, null, false)));
                    } else {
                        // Resolves with the caller's own data object, not with the server's reply.
                        deferred.resolve(data);
                    }
                })
                .fail(deferred::reject);
        return deferred.promise();
    }

    @Override
    public Promise<GetCardWalletResponse, ServiceError, String> getCardWallet(GetCardWalletRequest request) {
        // The wallet request goes out as a POST body, and its failures are mapped to a
        // ServiceError.
        return withServiceError(post(getBaseUrl() + "/cardwallet", request, GetCardWalletResponse.class));
    }

    @Override
    public Promise<ExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest request) {
        return withServiceError(post(getBaseUrl() + "/order/startexternalpayment", request, ExternalPaymentResponse.class));
    }

    @Override
    public Promise<ExternalWalletPaymentResponse, ServiceError, String> externalWalletPayment(ExternalWalletPaymentRequest request) {
        return withServiceError(post(getBaseUrl() + "/order/externalwalletpayment", request, ExternalWalletPaymentResponse.class));
    }

    @Override
    public Promise<ConfirmOrderResponse, ServiceError, String> getOrderDetail(GetOrderDetailRequest request) {
        // Order details is a GET with its ids in the query. HttpUrl encodes the values, so a
        // client id "x y" is sent as clientId=x%20y.
        HttpUrl url = HttpUrl.parse(getBaseUrl()).newBuilder()
                .addPathSegment("order")
                .addPathSegment("details")
                .addQueryParameter("userSessionId", request.UserSessionId)
                .addQueryParameter("clientId", request.OptionalClientId)
                .build();
        // Because it goes through get and enqueueRequest, this call also waits for a session
        // refresh when one is due.
        return withServiceError(get(url.toString(), ConfirmOrderResponse.class));
    }

    /**
     * Sent once, with the payment timeout: a payment that times out is not sent again. A failed
     * call is a bad server response; the reply's own errors are for the caller to read.
     */
    @Override
    public Promise<ConfirmOrderResponseLegacy, PaymentException, String> payment(ConfirmOrderRequest request) {
        Deferred<ConfirmOrderResponseLegacy, PaymentException, String> deferred = new DeferredObject<>();
        // The Volley request is built by hand so it can take its own retry policy. Its error
        // listener discards the VolleyError, so a timeout and an HTTP error status both become the
        // same badServerResponse.
        VistaVolleyPostRequest<ConfirmOrderResponseLegacy> postRequest = new VistaVolleyPostRequest<>(getBaseUrl() + "/order/payment",
                Json.serialize(request), ConfirmOrderResponseLegacy.class,
                deferred::resolve,
                error -> deferred.reject(PaymentException.Companion.badServerResponse()));
        // With 0 retries the payment is attempted once, within the payment timeout from settings,
        // and the backoff multiplier has no effect.
        enqueueRequest(postRequest, new DefaultRetryPolicy(connectivitySettings.getPaymentTimeoutMs(), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return deferred.promise();
    }

    @Override
    public boolean isBadData(IResponse response) {
        // A null reply counts as bad, and so does a reply whose result is anything other than
        // ResultCode.OK.
        return response == null || response.getResult() != ResultCode.OK;
    }
}
