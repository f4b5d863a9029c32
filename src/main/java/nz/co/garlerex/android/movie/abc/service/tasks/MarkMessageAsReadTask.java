/*
 * Marks one loyalty message as read through a single MarkMessageAsReadOperation. Unlike the
 * field-injected tasks, this one receives its request queue, user session provider and
 * connectivity settings through the constructor, and stores them in final fields. The user session
 * ID is read from the provider when getOperations first builds its list, not at construction. The
 * cached list then keeps that ID.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MarkMessageAsReadNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.MarkMessageAsReadOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.LoyaltyMessage;

public class MarkMessageAsReadTask extends ServiceTask {

    private final RequestQueue requestQueue;
    private final UserSessionProvider userSessionProvider;
    private final ConnectivitySettings connectivitySettings;
    private List<ServiceOperation> mOperations;
    /**
     * The message must be non-null, because name() reads its MessageId without a check.
     */
    private final LoyaltyMessage loyaltyMessage;

    public MarkMessageAsReadTask(VistaApplication app,
                                 RequestQueue requestQueue,
                                 UserSessionProvider userSessionProvider,
                                 ConnectivitySettings connectivitySettings,
                                 TaskCompletionListener taskCompletionListener,
                                 LoyaltyMessage loyaltyMessage) {
        super(app, taskCompletionListener);
        this.requestQueue = requestQueue;
        this.userSessionProvider = userSessionProvider;
        this.connectivitySettings = connectivitySettings;
        this.loyaltyMessage = loyaltyMessage;
    }

    @Override
    public String name() {
        // The message ID is part of the name. For example, MessageId 42 gives
        // "MarkMessageAsRead_42", so tasks for different messages have different names.
        return "MarkMessageAsRead_" + loyaltyMessage.MessageId;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return MarkMessageAsReadNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // The list is built once. Later calls reuse the same operation and the session ID captured
        // on the first call.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new MarkMessageAsReadOperation(getVistaApplication(), requestQueue, connectivitySettings, userSessionProvider.getUserSessionId(), loyaltyMessage));
        }
        return mOperations;
    }
}
