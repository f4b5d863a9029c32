/*
 * Fetches the details of an existing order for the current user session and, once the response
 * shows a completed order, saves it as a booking and resolves the caller's deferred with it. It
 * builds on the GET operation base by supplying the URL, the bad-data test and the success and
 * failure handlers. On success the order is stored through the booking service. The collection
 * service is then asked to start the order if the booking service allows it, and only after that
 * is the deferred resolved. The static start-order helper is shared with
 * PartialPaymentsOrderOperation.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations.payment;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetServiceOperation;

import org.jdeferred.Deferred;

import unnamed.ResultCode;

@Deprecated
public class GetOrderDetailOperation extends GetServiceOperation<ConfirmOrderResponse> {

    private static final String TAG = GetOrderDetailOperation.class.getSimpleName();

    /**
     * Read only when building the URL, for its user session id.
     */
    protected final OrderState orderState;
    private final BookingService bookingService;
    private final IBookingCollectionService bookingCollectionService;
    private final LoyaltyService loyaltyService;
    private final UserSettings userSettings;
    private final ConnectivitySettings connectivitySettings;
    private final TrackingService trackingService;
    private final Deferred<Booking, Throwable, Void> deferred;

    public GetOrderDetailOperation(VistaApplication vistaApp,
                                   RequestQueue requestQueue,
                                   OrderState orderState,
                                   BookingService bookingService,
                                   IBookingCollectionService bookingCollectionService,
                                   LoyaltyService loyaltyService,
                                   UserSettings userSettings,
                                   ConnectivitySettings connectivitySettings,
                                   TrackingService trackingService,
                                   Deferred<Booking, Throwable, Void> deferred) {
        super(vistaApp, requestQueue);

        this.orderState = orderState;
        this.bookingService = bookingService;
        this.bookingCollectionService = bookingCollectionService;
        this.loyaltyService = loyaltyService;
        this.userSettings = userSettings;
        this.connectivitySettings = connectivitySettings;
        this.trackingService = trackingService;
        this.deferred = deferred;
    }

    @Override
    protected void onComplete(ConfirmOrderResponse response) {

        // Stored first, so the start-order request and the deferred both get the booking the
        // booking service returns.
        Booking booking = bookingService.persistSuccessfulOrder(response);
        requestStartMyOrder(booking, bookingService, bookingCollectionService);

        // Resolved only after the start request has been issued.
        this.deferred.resolve(booking);

    }

    @Override
    protected void onFailure() {
    }

    @Override
    protected boolean isBadData(ConfirmOrderResponse response) {
        // Bad data means a result other than OK, or order identifiers that say the order is not
        // completed. For example, result OK with null identifiers is accepted, while result OK
        // with identifiers whose isCompletedOrder is false is rejected.
        return response.getResult() != ResultCode.OK
                || (response.getOrderIdentifiers() != null && !response.getOrderIdentifiers().isCompletedOrder());
    }


    @Override
    protected String getUrl() {
        // For session "abc" and client "c1", the URL is the host followed by
        // /WSVistaWebClient/RESTTicketing.svc/order/details?userSessionId=abc&clientId=c1.
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/" +
                "order/details?userSessionId=" + orderState.getUserSessionId() +
                "&clientId=" + connectivitySettings.getClientId();
    }



    /**
     * Issues a start request only when the booking service says this booking should start on its
     * own, and otherwise does nothing.
     */
    public static void requestStartMyOrder(Booking booking, BookingService bookingService, IBookingCollectionService bookingCollectionService) {

        if (bookingService.shouldAutomaticallyStartOrder(booking)) {
            bookingCollectionService.requestStartMyOrder(booking);
        }

    }

}
