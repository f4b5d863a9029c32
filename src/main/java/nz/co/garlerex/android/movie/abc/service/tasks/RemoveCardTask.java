/*
 * Posts a remove request to the wallet service for one card and, on an OK result, clears the
 * cached card wallet data and completes. A null response or any non-OK result code fails the
 * operation with FailedBadData and keeps the result code, or null, in the OperationResult. Network
 * errors go through the operation's error listener. The name carries the card id, so removals of
 * different cards are separate tasks.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.WalletOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.ResultCode;

/**
 * Deletes one of the member's saved cards. The card wallet data is then cleared, so the wallet is
 * loaded again when next needed.
 */
public class RemoveCardTask extends ServiceTask {

    private final OrderState orderState;
    private final DataProvider dataProvider;
    private final ConnectivitySettings connectivitySettings;
    private final String creditCardId;

    public RemoveCardTask(VistaApplication vistaApplication, OrderState orderState, DataProvider dataProvider, ConnectivitySettings connectivitySettings,
                          TaskCompletionListener listener, String creditCardId) {
        super(vistaApplication, listener);
        this.orderState = orderState;
        this.dataProvider = dataProvider;
        this.connectivitySettings = connectivitySettings;
        this.creditCardId = creditCardId;
    }

    @Override
    public String name() {
        // For creditCardId abc the name is RemoveCard_abc; two removals of the same card share
        // that name, while removals of different cards get different names.
        return "RemoveCard_" + creditCardId;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return TaskNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        return Collections.<ServiceOperation>singletonList(new WalletOperation(getVistaApplication(), connectivitySettings) {
            @Override
            public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
                JsonObject body = new JsonObject();
                body.addProperty("UserSessionId", orderState.getUserSessionId());
                body.addProperty("OptionalClientClass", connectivitySettings.getClientClass());
                body.addProperty("OptionalClientId", connectivitySettings.getClientId());
                // The card is identified to the server by the AccessToken field, which carries
                // creditCardId.
                body.addProperty("AccessToken", creditCardId);
                // getUrl comes from WalletOperation and has /remove appended; the body is the JSON
                // object serialised to a string, and the reply is parsed as a Response.
                getVistaApplication().getVolleyProvider().getRequestQueue().add(new VistaVolleyPostRequest<>(getUrl() + "/remove", Json.serialize(body), Response.class,
                        response -> {
                            if (response == null || response.Result != ResultCode.OK) {
                                listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.Result));
                            } else {
                                // The cache is cleared only after an OK reply, so a failed removal
                                // leaves the cached wallet as it was.
                                dataProvider.getCardWalletData().setData(null);
                                listener.onOperationComplete(new OperationResult(this, response.Result));
                            }
                        },
                        getErrorListener(listener)));
            }
        });
    }
}
