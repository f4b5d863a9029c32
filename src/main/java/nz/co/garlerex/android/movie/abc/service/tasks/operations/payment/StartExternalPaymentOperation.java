/*
 * Asks the ticketing service to start an external payment for the current order and keeps the
 * redirect URL and token it returns. executeAsync builds the URL and a JSON body, then queues a
 * Volley request whose listener sorts the reply into three outcomes. A reply with OK result and OK
 * extended code writes the redirect URL and token into the shared external payment state, then
 * reports completion. Any other reply is reported as bad data, and a null reply as a server error.
 * Transport errors go to the base class's error listener. The body comes from the order state's
 * session and customer values plus the payment method and notification info.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations.payment;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.NotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.StartExternalPaymentVolleyRequest;

import unnamed.ExtendedResultCode;
import unnamed.ExternalPaymentResponse;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.ResultCode;
import unnamed.StartExternalPaymentRequestBody;

@Deprecated
public class StartExternalPaymentOperation extends ServiceOperation {

    private final RequestQueue requestQueue;
    private final ConnectivitySettings connectivitySettings;
    private final OrderState orderState;
    private final String paymentMethod;
    /**
     * Sent as-is in the request body.
     */
    private final boolean isInAppPayment;
    /**
     * Shared state that receives the redirect URL and token, and is written only on a fully OK
     * reply.
     */
    private final ExternalPaymentState externalPaymentState;
    private final NotificationInfoCollectionService notificationInfoCollectionService;

    public StartExternalPaymentOperation(VistaApplication vistaApp,
                                         RequestQueue requestQueue,
                                         ConnectivitySettings connectivitySettings,
                                         OrderState orderState,
                                         String paymentMethod,
                                         boolean isInAppPayment,
                                         ExternalPaymentState externalPaymentState,
                                         NotificationInfoCollectionService notificationInfoCollectionService) {
        super(vistaApp);

        this.requestQueue = requestQueue;
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.paymentMethod = paymentMethod;
        this.isInAppPayment = isInAppPayment;
        this.externalPaymentState = externalPaymentState;
        this.notificationInfoCollectionService = notificationInfoCollectionService;
    }

    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> operationResults) {

        String url = connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/startexternalpayment";
        // The body is serialized before the request is built, so the order state values are read
        // at call time.
        String json = getRequestBodyJson();

        StartExternalPaymentVolleyRequest request = new StartExternalPaymentVolleyRequest(
            url,
            json,
            (ExternalPaymentResponse response) -> {

                if (response != null) {
                    // Both codes must be OK; a result of OK with any other extended code is
                    // treated as bad data.
                    if (response.Result != null
                            && response.Result == ResultCode.OK &&
                            response.ExtendedResultCode == ExtendedResultCode.OK) {

                        externalPaymentState.redirectUrl = response.getRedirectUrl();
                        // The token is taken from the redirect URL by the response object, and
                        // both values are stored before the listener is told.
                        externalPaymentState.token = response.getTokenFromRedirectUrl();

                        // The listener gets the whole response in the operation result.
                        listener.onOperationComplete(new OperationResult(this, response));
                    } else {
                        listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this));
                    }

                } else {
                    // A null reply is reported as a server error, not as bad data.
                    listener.onOperationFailure(TaskSuccessState.FailedServerError, new OperationResult(this));
                }
            },
            getErrorListener(listener));

        // The call returns at once, and all outcomes come later through the listener.
        requestQueue.add(request);
    }

    private String getRequestBodyJson() {

        // The customer values are read from the order state's observable fields and cast to
        // String.
        StartExternalPaymentRequestBody req = new StartExternalPaymentRequestBody(
                orderState.getUserSessionId(),
                true,
                "Android",
                connectivitySettings.getClientId(),
                connectivitySettings.getClientClass(),
                paymentMethod,
                "http://example.com/client-application/ProcessPayResult",
                isInAppPayment,
                (String) orderState.getCustomerEmail().getValue(),
                (String) orderState.getCustomerPhoneNumber().getValue(),
                (String) orderState.getCustomerLastName().getValue(),
                (String) orderState.getZipCode().getValue(),
                (String) orderState.getCustomerFirstName().getValue(),
                null,
                notificationInfoCollectionService.CollectNotificationInfo());

        return Json.serialize(req);
    }
}
