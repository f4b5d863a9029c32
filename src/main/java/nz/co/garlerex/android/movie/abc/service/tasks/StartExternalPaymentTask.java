/*
 * Runs one external payment start request as a service task and exposes its outcome as a jdeferred
 * promise. The order state, payment method and in-app flag from the constructor are bundled with
 * four Guice-injected services into a single StartExternalPaymentOperation on the first
 * getOperations call. When handleTaskCompleted runs, the promise resolves with the injected
 * ExternalPaymentState. When handleOperationFailure runs, the promise is rejected with a
 * TaskServiceException that carries the failure state.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.NotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.StartExternalPaymentNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.StartExternalPaymentOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;

public class StartExternalPaymentTask extends ServiceTask {
    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    /**
     * The same instance is passed to the operation and later becomes the promise's resolved value,
     * so callers receive the object the operation was given.
     */
    @Inject
    private ExternalPaymentState mExternalPaymentState;

    @Inject
    private NotificationInfoCollectionService notificationInfoCollectionService;

    private final OrderState orderState;
    private final String paymentMethod;
    private final boolean isInAppPayment;
    private List<ServiceOperation> mOperations;
    /**
     * Created in the constructor so promise() can be called and listened to before the task runs.
     * A jdeferred DeferredObject settles only once, and a second resolve or reject call throws
     * IllegalStateException.
     */
    private Deferred<ExternalPaymentState, Throwable, Void> deferred;

    public StartExternalPaymentTask(VistaApplication vistaApplication, TaskCompletionListener listener, OrderState orderState, String paymentMethod, boolean isInAppPayment) {
        super(vistaApplication, listener);
        deferred = new DeferredObject<>();
        this.orderState = orderState;
        this.paymentMethod = paymentMethod;
        this.isInAppPayment = isInAppPayment;
    }

    @Override
    public String name() {
        return StartExternalPaymentTask.class.getSimpleName();
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return StartExternalPaymentNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // Built lazily and cached. The injected fields are null until Guice injects members after
        // construction, so building here lets the operation receive the real services. Later calls
        // reuse the same operation instance.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new StartExternalPaymentOperation(getVistaApplication(), mRequestQueue, mConnectivitySettings,
                    orderState, paymentMethod, isInAppPayment, mExternalPaymentState, notificationInfoCollectionService));
        }
        return mOperations;
    }

    @Override
    protected void handleTaskCompleted(OperationResults results) {
        super.handleTaskCompleted(results);
        // Resolves only after the base class's completion handling has returned. Done callbacks
        // receive the shared payment state object.
        deferred.resolve(mExternalPaymentState);
    }

    @Override
    protected void handleOperationFailure(OperationResult result, TaskSuccessState taskSuccessState) {
        super.handleOperationFailure(result, taskSuccessState);
        // The failure state is wrapped so fail callbacks get a Throwable, which matches the
        // promise's declared rejection type.
        deferred.reject(new TaskServiceException(taskSuccessState));
    }

    public Promise<ExternalPaymentState, Throwable, Void> promise() {
        return deferred.promise();
    }
}
