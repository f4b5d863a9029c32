/*
 * Posts the order's user session id and client class and id to the reset-expiry endpoint on the
 * request queue it was given. An OK result resets the local order timeout from the payment
 * settings and completes the operation. A null response or a non-OK code fails with FailedBadData
 * and keeps the code, or null, in the result. Transport errors fail through the operation's error
 * listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.ResultCode;

/**
 * Gives the current order its full time again: the server's order expiry is reset, then the
 * order's own countdown.
 */
public class ResetOrderExpiryTask extends ServiceTask {

    private final ConnectivitySettings connectivitySettings;
    private final PaymentSettings paymentSettings;
    /**
     * This queue is passed in, where the other tasks here take theirs from the application's
     * Volley provider.
     */
    private final RequestQueue requestQueue;
    private final OrderState orderState;

    public ResetOrderExpiryTask(VistaApplication vistaApplication, ConnectivitySettings connectivitySettings, PaymentSettings paymentSettings,
                                RequestQueue requestQueue, OrderState orderState, TaskCompletionListener listener) {
        super(vistaApplication, listener);
        this.connectivitySettings = connectivitySettings;
        this.paymentSettings = paymentSettings;
        this.requestQueue = requestQueue;
        this.orderState = orderState;
    }

    @Override
    public String name() {
        return "ResetOrderExpiryTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return TaskNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        return Collections.<ServiceOperation>singletonList(new ServiceOperation(getVistaApplication()) {
            @Override
            public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
                JsonObject body = new JsonObject();
                body.addProperty("UserSessionId", orderState.getUserSessionId());
                body.addProperty("OptionalClientClass", connectivitySettings.getClientClass());
                body.addProperty("OptionalClientId", connectivitySettings.getClientId());
                // The endpoint is built from the connectivity settings' host URL, not from the
                // mobile API URL.
                requestQueue.add(new VistaVolleyPostRequest<>(connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/resetexpiry",
                        Json.serialize(body), Response.class,
                        response -> {
                            if (response == null || response.Result != ResultCode.OK) {
                                // For a reply whose Result is not OK, that code is stored in the
                                // OperationResult; for a null reply the stored value is null.
                                listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.Result));
                            } else {
                                // The local countdown is reset only after the server returns OK,
                                // so a failed call leaves the order's timer as it was.
                                OrderTimeout.resetTimeoutValue(orderState, paymentSettings);
                                listener.onOperationComplete(new OperationResult(this, response.Result));
                            }
                        },
                        getErrorListener(listener)));
            }
        });
    }
}
