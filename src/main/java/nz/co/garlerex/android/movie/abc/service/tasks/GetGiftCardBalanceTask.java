/*
 * Runs a gift-card balance lookup as a service task and returns the outcome through a jdeferred
 * promise. The base ServiceTask gets its work from getOperations. That method builds one
 * GetGiftCardBalanceOperation from the injected request queue, the connectivity settings and the
 * card number given to the constructor. If that operation succeeds, its data resolves the deferred
 * as a GiftCard. If any operation fails, the deferred is rejected with a TaskServiceException that
 * wraps the success state. Callers keep promise() to receive either the card or the error.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetGiftCardBalanceNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetGiftCardBalanceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;

public class GetGiftCardBalanceTask extends ServiceTask {

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private RequestQueue mRequestQueue;

    private String mCardNumber;
    private List<ServiceOperation> mOperations;

    /**
     * Both handlers below share this deferred, and promise() exposes its promise. It is settled by
     * success or by failure.
     */
    private final Deferred<GiftCard, Throwable, Void> deferred = new DeferredObject<>();

    public GetGiftCardBalanceTask(VistaApplication application, TaskCompletionListener completionListener, String cardNumber) {
        super(application, completionListener);
        mCardNumber = cardNumber;
    }

    @Override
    public String name() {
        // The name is the same for every instance, whatever the card number.
        return "GetGiftCardBalanceTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetGiftCardBalanceNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // The list is built on the first call and cached, so later calls return the same single
        // operation instance.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new GetGiftCardBalanceOperation(
                    getVistaApplication(), mRequestQueue, mConnectivitySettings, mCardNumber));
        }
        return mOperations;
    }

    @Override
    protected void handleOperationSuccess(ServiceOperation.OperationResult result) {
        super.handleOperationSuccess(result);

        // Results from any other operation type are ignored. The cast assumes the balance
        // operation's data is a GiftCard.
        if (result.getOperation() instanceof GetGiftCardBalanceOperation) {
            GiftCard giftCard = (GiftCard) result.getData();
            deferred.resolve(giftCard);
        }
    }

    @Override
    protected void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState successState) {
        super.handleOperationFailure(result, successState);
        // Rejection happens for any failing operation, after the base class has handled the
        // failure. The caller gets the success state wrapped in the exception.
        deferred.reject(new TaskServiceException(successState));
    }

    public Promise<GiftCard, Throwable, Void> promise() {
        return deferred.promise();
    }
}
