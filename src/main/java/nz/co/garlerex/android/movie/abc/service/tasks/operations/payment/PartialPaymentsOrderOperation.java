/*
 * Submits the current order with one or more payments as a single POST and turns a successful
 * reply into a saved booking. getRequest builds the body from the order state reader, the loyalty
 * member if any, the stored customer details, the payment list and, when pickup items are present,
 * notification info. configureRequest gives the request the payment timeout and no retries.
 * onComplete maps the legacy response to the newer response type and attaches the same payment
 * list. It then hands that response to the persistence and start-order steps used by
 * GetOrderDetailOperation before resolving the deferred.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations.payment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.ConfirmOrderRequest;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponseLegacy;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.INotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.PostServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper;

import org.jdeferred.Deferred;

import unnamed.LoyaltyMember;
import unnamed.PaymentInfo;
import unnamed.StringNormalizer;

public class PartialPaymentsOrderOperation extends PostServiceOperation<ConfirmOrderRequest, ConfirmOrderResponseLegacy> {

    private final BookingService bookingService;
    private final IBookingCollectionService bookingCollectionService;
    private final LoyaltyService loyaltyService;
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;
    private final IOrderStateReader orderReader;
    /**
     * Used twice: copied into the request body and attached to the mapped response after success.
     */
    private final List<PaymentInfo> paymentInfoList;
    private final UserSettings userSettings;
    private final TrackingService trackingService;
    private final INotificationInfoCollectionService notificationInfoCollectionService;
    private final SelectedConcessions selectedConcessions;
    private final ICustomerService customerService;
    /**
     * Resolved with the saved booking at the end of onComplete.
     */
    private final Deferred<Booking, Throwable, Void> deferred;

    public PartialPaymentsOrderOperation(VistaApplication vistaApp,
                                         RequestQueue requestQueue,
                                         IOrderStateReader orderReader,
                                         BookingService bookingService,
                                         IBookingCollectionService bookingCollectionService,
                                         LoyaltyService loyaltyService,
                                         ConnectivitySettings connectivitySettings,
                                         List<PaymentInfo> paymentInfoList,
                                         UserSettings userSettings,
                                         TrackingService trackingService,
                                         INotificationInfoCollectionService notificationInfoCollectionService,
                                         SelectedConcessions selectedConcessions,
                                         ICustomerService customerService,
                                         Deferred<Booking, Throwable, Void> deferred) {
        super(vistaApp, requestQueue);

        this.bookingService = bookingService;
        this.bookingCollectionService = bookingCollectionService;
        this.loyaltyService = loyaltyService;
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.orderReader = orderReader;
        this.paymentInfoList = paymentInfoList;
        this.userSettings = userSettings;
        this.trackingService = trackingService;
        this.notificationInfoCollectionService = notificationInfoCollectionService;
        this.selectedConcessions = selectedConcessions;
        this.customerService = customerService;
        this.deferred = deferred;
    }

    @Override
    protected String getUrl() {
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/order/payment";
    }

    @Override
    protected ConfirmOrderRequest getRequest() {

        ConfirmOrderRequest request = RequestFactory.create(ConfirmOrderRequest.class, connectivitySettings);
        // The session id is normalized before it is sent, like most other string fields in this
        // request.
        request.UserSessionId = StringNormalizer.normalize(orderReader.getUserSessionId());

        LoyaltyMember loyaltyMember = loyaltyService.getCurrentLoyaltyMember();
        // Without a signed-in loyalty member, OptionalMemberId keeps whatever RequestFactory set.
        if (loyaltyMember != null) {
            request.OptionalMemberId = loyaltyMember.MemberId;
        }

        Customer existingDetails = customerService.getExistingDetails();
        // The name is the first and last name joined by one space, for example "Ana Lee", and it
        // is not passed through the normalizer.
        request.CustomerName = String.format("%s %s", existingDetails.getFirstName(), existingDetails.getLastName());
        request.CustomerEmail = StringNormalizer.normalize(existingDetails.getEmail());
        request.CustomerPhone = StringNormalizer.normalize(existingDetails.getPhone());
        // The zip code comes from the order state reader, not from the stored customer details.
        request.CustomerZipCode = StringNormalizer.normalize(orderReader.getCustomerZipCode());

        request.PrintTemplateName = "";
        // These flags ask the server to carry out the payment in this call and to return a print
        // stream and the member balances.
        request.ReturnPrintStream = true;
        request.PerformPayment = true;
        request.OptionalReturnMemberBalances = true;
        // The array is sized to the list, so an empty list sends an empty collection.
        request.PaymentInfoCollection = paymentInfoList.toArray(new PaymentInfo[paymentInfoList.size()]);

        // Notifications
        if (ConcessionItemDeliveryModeHelper.includeItemsForPickup(orderReader)) {
            // Notification info is only added when the order has concession items for pickup.
            request.NotificationInfo = notificationInfoCollectionService.CollectNotificationInfo();
        }

        return request;
    }

    @Override
    protected void onComplete(ConfirmOrderResponseLegacy responseLegacy) {

        // The base handling runs before any mapping or saving.
        super.onComplete(responseLegacy);

        // The legacy response is converted so the persistence shared with GetOrderDetailOperation
        // can take it.
        ConfirmOrderResponse response = ConfirmOrderResponse.mapLegacyToNew(responseLegacy);
        // The mapped response now carries the payments that were sent in the request.
        response.setPaymentInfoList(paymentInfoList);

        Booking booking = bookingService.persistSuccessfulOrder(response);
        // Reuses the shared helper, so a start request goes out only when the booking service
        // allows it.
        GetOrderDetailOperation.requestStartMyOrder(booking, bookingService, bookingCollectionService);

        this.deferred.resolve(booking);

    }

    @Override
    protected void configureRequest(VistaVolleyPostRequest<ConfirmOrderResponseLegacy> request) {
        super.configureRequest(request);
        // The timeout comes from the payment setting and the retry count is 0, so Volley sends
        // this payment request once and does not resend it after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(connectivitySettings.getPaymentTimeoutMs(),
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
