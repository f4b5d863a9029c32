/*
 * Fetches an order's details and exposes the outcome as a jdeferred promise. getOperations lazily
 * builds one GetOrderDetailOperation, giving it the order state, the injected booking, collection,
 * loyalty and tracking services, the settings, and this task's deferred. When an operation fails,
 * handleOperationFailure rejects that same deferred with a TaskServiceException. Callers subscribe
 * through promise(), which works any time after construction because the deferred is created with
 * the instance.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CompleteExternalPaymentOrderNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.GetOrderDetailOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;

public class CompleteExternalPaymentOrderTask extends ServiceTask {

    @Inject
    private BookingService mBookingService;

    @Inject
    private LoyaltyService mLoyaltyService;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private UserSettings userSettings;

    @Inject
    private IBookingCollectionService collectionService;

    @Inject
    private TrackingService trackingService;

    private List<ServiceOperation> mOperations;
    /**
     * The order whose details are fetched; it is fixed at construction and shared with the
     * operation.
     */
    private final OrderState mOrder;

    public CompleteExternalPaymentOrderTask(VistaApplication application, TaskCompletionListener listener, OrderState orderState) {
        super(application, listener);

        mOrder = orderState;
    }

    public String name(){ return CompleteExternalPaymentOrderTask.class.getSimpleName(); }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return CompleteExternalPaymentOrderNotification.class;
    }


    @Override
    protected List<ServiceOperation> getOperations() {

        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            // This task itself only ever rejects the deferred, so any resolution with a Booking
            // has to come from the operation that receives it here.
            mOperations.add(new GetOrderDetailOperation(
                    getVistaApplication(),
                    getVistaApplication().getVolleyProvider().getRequestQueue(),
                    mOrder,
                    mBookingService,
                    collectionService,
                    mLoyaltyService,
                    userSettings,
                    mConnectivitySettings,
                    trackingService,
                    deferred));
        }

        return mOperations;
    }

    @Override protected void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState taskState)
    {
        super.handleOperationFailure(result, taskState);
        // jdeferred lets a DeferredObject settle only once, and rejecting one that is already
        // resolved or rejected throws IllegalStateException, so this must be its first settlement;
        // the TaskServiceException carries the task state to promise() callers.
        deferred.reject(new TaskServiceException(taskState));
    }

    /**
     * Field initialisers run before the constructor body, so this deferred exists before
     * getOperations reads it, even though it is declared below.
     */
    private final Deferred<Booking, Throwable, Void> deferred = new DeferredObject<>();

    public Promise<Booking, Throwable, Void> promise() {
        return deferred.promise();
    }
}
