/*
 * Completes an order paid with a list of payment entries and returns the resulting Booking through
 * a promise. One PartialPaymentsOrderOperation receives the order reader, the booking, collection,
 * loyalty, tracking, notification-info and customer services, the selected concessions, the user
 * settings, the payment list and this task's own deferred. This class never calls resolve: a
 * Booking can only reach the promise through the operation that holds the deferred. Here the
 * deferred is only rejected, with a TaskServiceException, when an operation fails.
 * getNotificationClass also registers PartialPaymentsNotification with the event cache on every
 * call.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.INotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.cache.EventCache;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.PartialPaymentsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.PartialPaymentsOrderOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;
import unnamed.PaymentInfo;

public class PartialPaymentsOrderTask extends ServiceTask {
    @Inject
    private IOrderStateReader mOrder;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private BookingService mBookingService;

    @Inject
    private IBookingCollectionService collectionService;

    @Inject
    private LoyaltyService mLoyaltyService;

    @Inject
    private EventCache eventCache;

    @Inject
    private ICustomerService customerService;

    @Inject
    private TrackingService trackingService;

    @Inject
    private INotificationInfoCollectionService notificationInfoCollectionService;

    @Inject
    private SelectedConcessions selectedConcessions;

    @Inject
    private UserSettings userSettings;

    /**
     * The caller's list is stored as the same reference, not copied. Any later change to it is
     * what the operation sees when getOperations builds it.
     */
    private final List<PaymentInfo> mPaymentInfoList;
    /**
     * This deferred is shared with the operation created in getOperations, and promise() exposes
     * its read-only view.
     */
    private final Deferred<Booking, Throwable, Void> deferred = new DeferredObject<>();

    private List<ServiceOperation> mOperations;

    public PartialPaymentsOrderTask(VistaApplication context, TaskCompletionListener completionListener, List<PaymentInfo> paymentInfoList) {
        super(context, completionListener);
        mPaymentInfoList = paymentInfoList;
    }

    @Override
    public String name() {
        return PartialPaymentsOrderTask.class.getSimpleName();
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        // This registration is a side effect that runs on every call to this getter, before the
        // class is returned.
        eventCache.registerEvent(PartialPaymentsNotification.class);
        return PartialPaymentsNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // The list is built once, so only one operation, and one hand-off of the deferred, exists
        // per task.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            // The request queue comes from the application's volley provider at build time rather
            // than from an injected field.
            mOperations.add(new PartialPaymentsOrderOperation(
                    getVistaApplication(),
                    getVistaApplication().getVolleyProvider().getRequestQueue(),
                    mOrder,
                    mBookingService,
                    collectionService,
                    mLoyaltyService,
                    mConnectivitySettings,
                    mPaymentInfoList,
                    userSettings,
                    trackingService,
                    notificationInfoCollectionService,
                    selectedConcessions,
                    customerService,
                    deferred));
        }
        return mOperations;
    }

    @Override
    protected void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState successState) {
        super.handleOperationFailure(result, successState);
        // The rejection comes after the base failure handling and carries the success state inside
        // the exception.
        deferred.reject(new TaskServiceException(successState));
    }

    public Promise<Booking, Throwable, Void> promise() {
        // The same promise is returned on every call, whether the deferred is still pending,
        // resolved by the operation or rejected above.
        return deferred.promise();
    }

}
