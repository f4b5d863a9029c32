/*
 * Builds a SetSelectedSeatsRequest from the order state's cinema, ticketing session and selected
 * seats plus the user session id, posts it to the ticketing order/seats endpoint, and completes on
 * an OK result code. A null response or any other code fails with FailedBadData and keeps that
 * code, or null, in the result. Transport errors go through the operation's error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.ResultCode;
import unnamed.SelectedSeat;

/**
 * Reserves the seats selected for the order's session in place of the ones the server chose.
 */
public class SetSeatsForOrderTask extends ServiceTask {

    private final AppSettings appSettings;
    private final UserSessionProvider userSessionProvider;
    private final OrderState orderState;

    public SetSeatsForOrderTask(VistaApplication vistaApplication, AppSettings appSettings, TaskCompletionListener listener,
                                UserSessionProvider userSessionProvider, OrderState orderState) {
        super(vistaApplication, listener);
        this.appSettings = appSettings;
        this.userSessionProvider = userSessionProvider;
        this.orderState = orderState;
    }

    @Override
    public String name() {
        return "SetSeatsForOrderTask";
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
                // The request object comes from RequestFactory, given the class and the app
                // settings, and is cast to SetSelectedSeatsRequest before its fields are set.
                SetSelectedSeatsRequest request = (SetSelectedSeatsRequest) RequestFactory.create(SetSelectedSeatsRequest.class, appSettings);
                request.CinemaId = orderState.getSelectedCinemaId();
                request.SessionId = orderState.getTicketingSessionId();
                request.UserSessionId = userSessionProvider.getUserSessionId();
                // The selected-seats value is cast to SelectedSeats and its list is copied into an
                // array of the same size; with two seats chosen, the array holds those two in list
                // order.
                List<SelectedSeat> seats = ((SelectedSeats) orderState.getSelectedSeats().getValue()).getSelectedSeats();
                request.SelectedSeats = seats.toArray(new SelectedSeat[seats.size()]);
                // ReturnOrder is set to true, but the response handler below reads only the Result
                // code.
                request.ReturnOrder = true;
                // The request is posted to the ticketing path under the app settings' host URL,
                // serialised as JSON, and the reply is parsed as a Response.
                getVistaApplication().getVolleyProvider().getRequestQueue().add(new VistaVolleyPostRequest<>(
                        appSettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/seats", Json.serialize(request), Response.class,
                        response -> {
                            if (response == null || response.Result != ResultCode.OK) {
                                listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.Result));
                            } else {
                                // On success only the result code is stored in the
                                // OperationResult; no order state is changed here.
                                listener.onOperationComplete(new OperationResult(this, response.Result));
                            }
                        },
                        getErrorListener(listener)));
            }
        });
    }
}
