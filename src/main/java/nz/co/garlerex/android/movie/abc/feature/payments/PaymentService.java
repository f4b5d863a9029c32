/*
 * Runs the payment steps of a ticketing order against the REST ticketing API and returns each
 * step's outcome as a jdeferred promise. Each public method builds a request tied to the current
 * user session from orderState, calls restTicketingApi, and turns the response into a resolve or a
 * reject on its own deferred. Each call's promise is stored in promiseManager under a name. While
 * the manager still holds that name, a repeat call gets the same promise instead of a new request.
 * Orders that succeed are persisted through bookingService. externalWalletPayment hands over to
 * finishExternalPayment once the service reports that both the payment and the order are complete.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.ConfirmOrderRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.GetOrderDetailRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponseLegacy;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.INotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParser;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.promises.AndroidDeferredObject2;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.GetOrderDetailOperation;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper;
import nz.co.garlerex.android.movie.abc.utils.PromiseFailException;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import unnamed.CardWalletItem;
import unnamed.ExtendedResultCode;
import unnamed.ExternalPaymentResponse;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.PaymentInfo;
import unnamed.StringNormalizer;
import unnamed.StringUtils2;

import static nz.co.garlerex.android.movie.abc.appservice.ServiceError.Type.BusinessError;
import static nz.co.garlerex.android.movie.abc.feature.payments.PaymentError.Type.BookingNotCreated;
import static nz.co.garlerex.android.movie.abc.feature.payments.PaymentError.Type.OrderNotCompleted;
import static nz.co.garlerex.android.movie.abc.feature.payments.PaymentError.Type.PaymentDeclined;

/**
 * Each public method has the same shape: check promiseManager for a pending promise under a
 * per-operation key, otherwise build the request, wire fail and done callbacks onto the API
 * promise, register the new promise and return it.
 */
public class PaymentService implements IPaymentService {

    private final PromiseManager promiseManager;
    private final IOrderStateReader orderState;
    private final ConnectivitySettings connectivitySettings;
    /**
     * Fields without a private modifier are package-visible, so code in the same package can reach
     * these collaborators directly.
     */
    final IRestTicketingApi restTicketingApi;
    final IErrorFactory errorFactory;
    final StringResources stringResources;
    final BookingService bookingService;
    final CardWalletData cardWalletStorage;
    final MappingService mappingService;
    private final LoyaltyService loyaltyService;
    private final ICustomerService customerService;
    private final INotificationInfoCollectionService notificationInfoCollectionService;
    final IBookingCollectionService bookingCollectionService;
    final PaymentErrorParser paymentErrorParser;

    /**
     * Guice supplies every collaborator, and the constructor stores each one as given, with no
     * null checks or defaults.
     */
    @Inject
    public PaymentService(
            final PromiseManager promiseManager,
            final IOrderStateReader orderState,
            final ConnectivitySettings connectivitySettings,
            final IRestTicketingApi restTicketingApi,
            final IErrorFactory errorFactory,
            final StringResources stringResources,
            final BookingService bookingService,
            final CardWalletData cardWalletStorage,
            final MappingService mappingService,
            final LoyaltyService loyaltyService,
            final ICustomerService customerService,
            final INotificationInfoCollectionService notificationInfoCollectionService,
            final IBookingCollectionService bookingCollectionService,
            final PaymentErrorParser paymentErrorParser) {

        this.promiseManager = promiseManager;
        this.orderState = orderState;
        this.connectivitySettings = connectivitySettings;
        this.restTicketingApi = restTicketingApi;
        this.errorFactory = errorFactory;
        this.stringResources = stringResources;
        this.bookingService = bookingService;
        this.cardWalletStorage = cardWalletStorage;
        this.mappingService = mappingService;
        this.loyaltyService = loyaltyService;
        this.customerService = customerService;
        this.notificationInfoCollectionService = notificationInfoCollectionService;
        this.bookingCollectionService = bookingCollectionService;
        this.paymentErrorParser = paymentErrorParser;

    }

    /**
     * Shared by startExternalPayment and externalWalletPayment so that both send the same customer
     * and order details. The caller must have customer details stored, because the returned
     * Customer is dereferenced straight away.
     */
    private StartExternalPaymentRequest.OrderCompletionInfo createOrderCompletionInfo() {
        Customer customer = customerService.getExistingDetails();
        // The full-name argument joins first and last name with a single space, so "Ana" and "Lee"
        // become "Ana Lee".
        StartExternalPaymentRequest.CustomerInfo customerInfo = new StartExternalPaymentRequest.CustomerInfo(
                customer.getEmail(),
                customer.getPhone(),
                customer.getFirstName() + ' ' + customer.getLastName(),
                null,
                customer.getFirstName(),
                null);
        StartExternalPaymentRequest.PrintSettings printSettings = new StartExternalPaymentRequest.PrintSettings(true, null, 0, false);
        // The order comment is read from orderState at call time, so a comment set after the
        // request is built is not sent.
        return new StartExternalPaymentRequest.OrderCompletionInfo(customerInfo,
                printSettings,
                orderState.getOrderComment(),
                false, null);
    }

    @Override
    public Promise<List<WalletCard>, ServiceError, String> getLoyaltyCardWallet(boolean useCache) {
        // Fails at once with an Unauthorised error when no loyalty member is logged in, without
        // touching the cache or the network.
        if (!loyaltyService.isMemberLoggedIn()) {
            return Promises.reject(errorFactory.create(ServiceError.Type.Unauthorised));
        }
        // The key includes the member id, so two members never share a pending wallet request;
        // member id 42 gives "getLoyaltyCardWallet:42".
        String promiseName = "getLoyaltyCardWallet:" + loyaltyService.getLoyaltyMemberId();
        // A request for this member may still be held by the manager, and returning that promise
        // avoids a second network call; the useCache flag is ignored in this case.
        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {
            Deferred<List<WalletCard>, ServiceError, String> deferred = new DeferredObject<>();

            // The cache is used only when the caller allows it and the storage reports data. On
            // this path the promise resolves at once and is never registered with promiseManager.
            if (useCache && cardWalletStorage.hasData()) {
                try {
                    // getData can still throw NoDataAvailableException even after hasData returned
                    // true; the catch below then falls through to the network call.
                    List<WalletCard> cards = cardWalletStorage.getData();
                    deferred.resolve(cards);
                    return deferred.promise();
                } catch (NoDataAvailableException e) {
                    // no data yet. Proceed to service call
                }
            }

            // RequestFactory fills in connection details from connectivitySettings; only the
            // session id is set here.
            GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);
            request.UserSessionId = orderState.getUserSessionId();

            restTicketingApi
                    .getCardWallet(request)
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError e) {
                            deferred.reject(e);
                        }
                    })
                    .then(new DoneCallback<GetCardWalletResponse>() {
                        @Override
                        public void onDone(GetCardWalletResponse getCardWalletResponse) {
                            // A response the API marks as bad data is turned into a generic
                            // BusinessError rejection rather than a partly mapped list.
                            if (restTicketingApi.isBadData(getCardWalletResponse)) {
                                deferred.reject(errorFactory.create(BusinessError));
                            } else {
                                List<WalletCard> cardWalletItems = new ArrayList<>();
                                // A null Cards array yields an empty list. That empty list is
                                // still stored and resolved, so a later cached call also returns
                                // no cards rather than calling the service again.
                                if (getCardWalletResponse.Cards != null) {
                                    for (CardWalletItem cardWalletItem : getCardWalletResponse.Cards) {
                                        cardWalletItems.add(mappingService.mapWalletCard(cardWalletItem));
                                    }
                                }

                                // Storage is updated before resolve, so callbacks attached to the
                                // returned promise already find the fresh list in
                                // cardWalletStorage.
                                cardWalletStorage.setData(cardWalletItems);
                                deferred.resolve(cardWalletItems);
                            }
                        }
                    });

            // Registered after the callbacks are wired. If the API promise has already settled,
            // the stored promise is already resolved or rejected and is still handed back to later
            // callers under this key.
            promiseManager.add(promiseName, deferred.promise());

            return deferred.promise();
        }
    }

    /**
     * Fetches a wallet held by an outside payment provider and returns the raw response, with no
     * mapping and no local cache.
     */
    @Override
    public Promise<GetCardWalletResponse, ServiceError, String> getExternalCardWallet(GetCardWalletRequest.ExternalWalletParameters walletParameters) {
        // The key holds only the payment method. Two calls for the same method share one promise
        // even if their other wallet parameters differ.
        String promiseName = "getExternalCardWallet:" + walletParameters.PaymentMethod;

        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {
            GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);
            request.UserSessionId = orderState.getUserSessionId();
            request.ExternalWallet = walletParameters;

            Deferred<GetCardWalletResponse, ServiceError, String> deferred = new DeferredObject<>();

            restTicketingApi
                    .getCardWallet(request)
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError e) {
                            deferred.reject(e);
                        }
                    })
                    .then(new DoneCallback<GetCardWalletResponse>() {
                        @Override
                        public void onDone(GetCardWalletResponse getCardWalletResponse) {
                            // Bad data becomes a BusinessError. Any other response resolves
                            // unchanged, so the caller must read its fields itself.
                            if (restTicketingApi.isBadData(getCardWalletResponse)) {
                                deferred.reject(errorFactory.create(BusinessError));
                            } else {
                                deferred.resolve(getCardWalletResponse);
                            }
                        }
                    });

            promiseManager.add(promiseName, deferred.promise());

            return deferred.promise();
        }
    }

    /**
     * Starts a provider payment and asks the service to complete the order automatically, so the
     * order completion details must go with the request.
     */
    @Override
    public Promise<ExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo paymentInfo) {
        // The key is per payment method, so only one start request per method is in flight through
        // this manager at a time.
        String promiseName = "startExternalPayment:" + paymentInfo.PaymentMethod;

        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {

            StartExternalPaymentRequest request = RequestFactory.create(StartExternalPaymentRequest.class, connectivitySettings);
            request.UserSessionId = orderState.getUserSessionId();
            request.AutoCompleteOrder = true;
            request.ExternalPaymentInfo = paymentInfo;

            request.OrderCompletionInfo = createOrderCompletionInfo();

            Deferred<ExternalPaymentResponse, ServiceError, String> deferred = new DeferredObject<>();

            restTicketingApi
                    .startExternalPayment(request)
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError e) {
                            deferred.reject(e);
                        }
                    })
                    .then(new DoneCallback<ExternalPaymentResponse>() {
                        @Override
                        public void onDone(ExternalPaymentResponse externalPaymentResponse) {
                            if (restTicketingApi.isBadData(externalPaymentResponse)) {
                                deferred.reject(errorFactory.create(BusinessError));
                            } else if (externalPaymentResponse.ExtendedResultCode != null && externalPaymentResponse.ExtendedResultCode != ExtendedResultCode.OK) {
                                deferred.reject(errorFactory.create(BusinessError));
                            } else {
                                deferred.resolve(externalPaymentResponse);
                            }
                        }
                    });

            promiseManager.add(promiseName, deferred.promise());

            return deferred.promise();
        }
    }

    /**
     * Pays with a card from an outside wallet. The outcome is either a redirect the caller must
     * follow, a completed booking, or a PaymentError that carries the service's transient data.
     */
    @Override
    public Promise<ExternalWalletPaymentResult, PaymentError, String> externalWalletPayment(String paymentMethod, String cardId, String returnUrl, Map<String, String> additionalData) {
        // The key holds only the payment method, so a second call with a different card or return
        // URL for the same method gets the pending promise back.
        String promiseName = "externalWalletPayment:" + paymentMethod;

        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {
            Deferred<ExternalWalletPaymentResult, PaymentError, String> deferred = new DeferredObject<>();

            ExternalWalletPaymentRequest paymentRequest = RequestFactory.create(ExternalWalletPaymentRequest.class, connectivitySettings);
            paymentRequest.UserSessionId = orderState.getUserSessionId();
            paymentRequest.PaymentMethod = paymentMethod;
            paymentRequest.CardId = cardId;
            paymentRequest.ReturnUrl = returnUrl;
            // TransientData starts empty and receives one KeyValuePair per entry of
            // additionalData, so an empty map sends an empty list. additionalData must not be
            // null, because entrySet is called on it.
            paymentRequest.TransientData = new ArrayList<>();
            paymentRequest.OrderCompletionInfo = createOrderCompletionInfo();

            for (Map.Entry<String, String> datum : additionalData.entrySet()) {
                paymentRequest.TransientData.add(new KeyValuePair(datum.getKey(), datum.getValue()));
            }

            restTicketingApi
                    .externalWalletPayment(paymentRequest)
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError e) {
                            // A transport or service failure is re-typed as a PaymentError that
                            // keeps the original error type, extended message and extra data.
                            deferred.reject(new PaymentError(e.getType(), e.getExtendedMessage(), e.getExtraData()));
                        }
                    })
                    .then(new DoneCallback<ExternalWalletPaymentResponse>() {
                        @Override
                        public void onDone(final ExternalWalletPaymentResponse result) {
                            if (restTicketingApi.isBadData(result)) {
                                // For bad data, the error type comes from the response's own
                                // result while the message is the generic business-error text.
                                deferred.reject(new PaymentError(result.getResult(), errorFactory.createMessage(BusinessError), KeyValuePair.toMap(result.TransientData)));
                            } else if (!StringUtils2.isBlank(result.PaymentRedirectUrl)) {
                                deferred.resolve(new ExternalWalletPaymentResult(result.PaymentRedirectUrl, returnUrl, KeyValuePair.toMap(result.TransientData)));
                            } else if (!result.IsPaymentCompleted) {
                                deferred.reject(new PaymentError(PaymentDeclined, stringResources.getString(R.string.payment_declined), KeyValuePair.toMap(result.TransientData)));
                            } else if (!result.IsOrderCompleted) {
                                deferred.reject(new PaymentError(OrderNotCompleted, stringResources.getString(R.string.order_not_completed_error), KeyValuePair.toMap(result.TransientData)));
                            } else {
                                // Only when both flags are true is the order detail fetched and
                                // the booking persisted. The final result pairs that booking with
                                // the transient data from this response.
                                finishExternalPayment()
                                        .fail(new FailCallback<PaymentError>() {
                                            @Override
                                            public void onFail(PaymentError paymentError) {
                                                deferred.reject(paymentError);
                                            }
                                        })
                                        .then(new DoneCallback<Booking>() {
                                            @Override
                                            public void onDone(Booking booking) {
                                                deferred.resolve(new ExternalWalletPaymentResult(booking, KeyValuePair.toMap(result.TransientData)));
                                            }
                                        });
                            }
                        }
                    });

            promiseManager.add(promiseName, deferred.promise());

            return deferred.promise();
        }

    }

    /**
     * Checks the order of the current session and, if it is complete, persists it as a booking.
     * Callers are externalWalletPayment and any flow that comes back from a provider redirect.
     */
    @Override
    public Promise<Booking, PaymentError, String> finishExternalPayment() {
        // A fixed key means only one finish request can be pending at a time, whatever payment
        // method led here.
        final String promiseName = "finishExternalPayment";

        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {

            Deferred<Booking, PaymentError, String> deferred = new DeferredObject<>();

            final GetOrderDetailRequest request = RequestFactory.create(GetOrderDetailRequest.class, connectivitySettings);
            request.UserSessionId = orderState.getUserSessionId();

            restTicketingApi.getOrderDetail(request)
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError e) {
                            // Service failures keep their type and extended message but drop any
                            // extra data, which is passed as null.
                            deferred.reject(new PaymentError(e.getType(), e.getExtendedMessage(), null));
                        }
                    })
                    .then(new DoneCallback<ConfirmOrderResponse>() {
                        @Override
                        public void onDone(ConfirmOrderResponse confirmOrderResponse) {
                            if (restTicketingApi.isBadData(confirmOrderResponse)) {
                                deferred.reject(new PaymentError(BusinessError, errorFactory.createMessage(BusinessError), null));
                            } else {
                                // For an order that is not complete, the web payment status
                                // decides the error. A successful payment gives OrderNotCompleted,
                                // and anything else gives PaymentDeclined.
                                if (!confirmOrderResponse.getOrderIdentifiers().isCompletedOrder()) {
                                    if (confirmOrderResponse.getOrderWebPaymentData().isSuccess()) {
                                        deferred.reject(new PaymentError(OrderNotCompleted, stringResources.getString(R.string.order_not_completed_error), null));
                                    } else {
                                        deferred.reject(new PaymentError(PaymentDeclined, stringResources.getString(R.string.payment_declined), null));
                                    }
                                } else {
                                    // Persisting happens only for a completed order. A null
                                    // booking from bookingService is reported as BookingNotCreated
                                    // instead of resolving with null.
                                    final Booking booking = bookingService.persistSuccessfulOrder(confirmOrderResponse);

                                    if (booking == null) {
                                        deferred.reject(new PaymentError(BookingNotCreated, stringResources.getString(R.string.booking_not_created_error), null));
                                    } else {
                                        deferred.resolve(booking);
                                    }
                                }
                            }
                        }
                    });

            promiseManager.add(promiseName, deferred.promise());

            return deferred.promise();
        }

    }

    /**
     * Confirms and pays the order in one call with every payment entry given, then persists the
     * booking. Its failure type is Throwable, so parser errors, wrapped PaymentErrors and
     * unexpected exceptions all reach the caller.
     */
    @Override
    public Promise<Booking, Throwable, Void> processPayment(final List<PaymentInfo> paymentInfoList) {

        // A single fixed key, so a second processPayment call while the first is held returns the
        // first promise, even if it was given a different list.
        String promiseName = "processPayment";
        if (promiseManager.contains(promiseName)) {
            return promiseManager.get(promiseName);
        } else {

            final AndroidDeferredObject2<Booking, Throwable, Void> deferred = new AndroidDeferredObject2<>();
            final Promise<Booking, Throwable, Void> promise;
            ConfirmOrderRequest request = createConfirmOrderRequest(paymentInfoList);
            restTicketingApi
                    .payment(request)
                    .done(new AndroidDoneCallback<ConfirmOrderResponseLegacy>() {
                        // Asks for this callback to run in the background scope, so mapping, error
                        // parsing and persisting the booking run off the main thread.
                        @Override
                        public AndroidExecutionScope getExecutionScope() {
                            return AndroidExecutionScope.BACKGROUND;
                        }

                        @Override
                        public void onDone(ConfirmOrderResponseLegacy responseLegacy) {
                            try {
                                // The legacy response is converted to ConfirmOrderResponse, so
                                // that the error parser and persistSuccessfulOrder work on the
                                // same type used by finishExternalPayment.
                                ConfirmOrderResponse response = ConfirmOrderResponse.mapLegacyToNew(responseLegacy);

                                // The parser returns null when the response holds no payment
                                // error; otherwise the returned PaymentException is rejected
                                // unchanged.
                                PaymentException paymentError = paymentErrorParser.checkPaymentResponseForErrors(response);

                                if (paymentError == null) {
                                    Booking booking = bookingService.persistSuccessfulOrder(response);
                                    if (booking == null) {
                                        // A null booking is rejected as BookingNotCreated wrapped
                                        // in PromiseFailException, unlike the parser's
                                        // PaymentException, which is passed through as it is.
                                        deferred.reject(new PromiseFailException(new PaymentError(BookingNotCreated, stringResources.getString(R.string.booking_not_created_error), null)));
                                    } else {
                                        // Triggered with the new booking before resolve, so it has
                                        // started by the time the caller's done callbacks run.
                                        GetOrderDetailOperation.requestStartMyOrder(booking, bookingService, bookingCollectionService);

                                        deferred.resolve(booking);
                                    }
                                } else {
                                    deferred.reject(paymentError);
                                }
                            } catch (Throwable t) {
                                deferred.reject(t);
                            }
                        }
                    })
                    .fail(new FailCallback<PaymentException>() {
                        @Override
                        public void onFail(final PaymentException statusCode) {
                            deferred.reject(statusCode);
                        }
                    });
            // The promise is built only after both callbacks are attached, and only then
            // registered, so later callers under "processPayment" share this outcome.
            promise = deferred.promise();

            promiseManager.add(promiseName, promise);
            return promise;
        }
    }

    /**
     * Builds the confirm-and-pay request from the session, the logged-in loyalty member if any,
     * the stored customer details and the order state.
     */
    private ConfirmOrderRequest createConfirmOrderRequest(final List<PaymentInfo> paymentInfoList) {
        ConfirmOrderRequest request = RequestFactory.create(ConfirmOrderRequest.class, connectivitySettings);
        // The session id goes through StringNormalizer here, while the other requests in this
        // class send it as read from orderState.
        request.UserSessionId = StringNormalizer.normalize(orderState.getUserSessionId());

        final LoyaltyMember loyaltyMember = loyaltyService.getCurrentLoyaltyMember();
        // The member id is set only when a loyalty member is present; otherwise the field keeps
        // whatever RequestFactory gave it.
        if (loyaltyMember != null) {
            request.OptionalMemberId = loyaltyMember.MemberId;
        }

        Customer customer = customerService.getExistingDetails();
        // The name is built with a "%s %s" format, so "Ana" and "Lee" become "Ana Lee". Email,
        // phone and zip code are normalized, but the name is not.
        request.CustomerName = String.format("%s %s", customer.getFirstName(), customer.getLastName());
        request.CustomerEmail = StringNormalizer.normalize(customer.getEmail());
        request.CustomerPhone = StringNormalizer.normalize(customer.getPhone());
        request.CustomerZipCode = StringNormalizer.normalize(orderState.getCustomerZipCode());
        request.PrintTemplateName = "";
        // These flags ask the service to perform the payment in the same call and to return a
        // print stream and member balances. The template name is left empty.
        request.ReturnPrintStream = true;
        request.PerformPayment = true;
        request.OptionalReturnMemberBalances = true;

        // The list is copied into an array of the same size with the order kept, so an empty list
        // sends an empty payment collection.
        request.PaymentInfoCollection = paymentInfoList.toArray(new PaymentInfo[paymentInfoList.size()]);

        // Notification details are collected only when the order state holds concession items for
        // pickup; otherwise NotificationInfo is left unset.
        if (ConcessionItemDeliveryModeHelper.includeItemsForPickup(orderState)) {
            request.NotificationInfo = notificationInfoCollectionService.CollectNotificationInfo();
        }

        return request;
    }
}
