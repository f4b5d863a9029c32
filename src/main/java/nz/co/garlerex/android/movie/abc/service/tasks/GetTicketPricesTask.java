/*
 * Loads the ticket types and prices for one session and delivers them through a promise. One
 * GetTicketPricesOperation receives the injected request queue, connectivity settings, loyalty
 * service, order state, user session provider and ticket data. The task never reads the
 * operation's result data. When the base task reports completion, it reads the tickets for the
 * session ID back from the shared TicketData, so the result depends on what TicketData holds at
 * that point. A missing entry rejects the promise with NoDataAvailableException. An operation
 * failure rejects it with a generic exception.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetTicketPricesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetTicketPricesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import timber.log.Timber;
import com.google.inject.Inject;

public class GetTicketPricesTask extends ServiceTask {

    @Inject
    private UserSessionProvider userSessionProvider;
    @Inject
    private ConnectivitySettings connectivitySettings;
    @Inject
    private LoyaltyService loyaltyService;
    @Inject
    private OrderState orderState;
    @Inject
    private TicketData ticketData;
    @Inject
    private RequestQueue requestQueue;

    private String mSessionId;
    private List<ServiceOperation> mOperations;

    /**
     * The deferred is settled either by completion (resolve or no-data reject) or by an operation
     * failure.
     */
    private final Deferred<List<SessionTicketType>, Throwable, Void> deferred = new DeferredObject<>();

    public GetTicketPricesTask(VistaApplication app, TaskCompletionListener listener, String sessionId) {
        super(app, listener);
        mSessionId = sessionId;
    }

    @Override
    public String name() {
        // The session ID is part of the name. For example, session "123" gives
        // "GetTicketPrices_123", so tasks for different sessions have different names.
        return "GetTicketPrices_" + mSessionId;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetTicketPricesNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            // The list is built once and cached. The same TicketData instance is passed in here
            // and read from in handleTaskCompleted.
            mOperations.add(new GetTicketPricesOperation(
                    getVistaApplication(),
                    requestQueue,
                    connectivitySettings,
                    loyaltyService,
                    orderState,
                    userSessionProvider,
                    ticketData));
        }
        return mOperations;
    }

    @Override
    protected void handleTaskCompleted(OperationResults operationResults) {
        // The base handling runs first, and only then is the session's ticket list read from
        // TicketData.
        super.handleTaskCompleted(operationResults);
        try {
            List<SessionTicketType> ticketsForSession = ticketData.getTicketsForSession(mSessionId);
            deferred.resolve(ticketsForSession);
        } catch (NoDataAvailableException e) {
            // The same exception is logged and then passed to the caller as the rejection reason.
            Timber.e(e);
            deferred.reject(e);
        }
    }

    @Override
    protected void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState successState) {
        super.handleOperationFailure(result, successState);
        // This rejection carries only a fixed message. Unlike the other payment and balance tasks,
        // it does not include the success state.
        deferred.reject(new Exception("Can't fetch ticket list"));
    }

    public Promise<List<SessionTicketType>, Throwable, Void> promise() {
        return deferred.promise();
    }

}
