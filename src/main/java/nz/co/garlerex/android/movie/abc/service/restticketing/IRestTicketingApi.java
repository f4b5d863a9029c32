/*
 * Declares the order and card-wallet calls as jdeferred promises, with the failure type showing
 * which error layer each call exposes. The basket calls (cancel, add tickets, add concessions,
 * remove ticket) fail with a raw VolleyError. Wallet, external-payment and order-detail calls fail
 * with a ServiceError, and payment fails with a PaymentException. removeTicket gives back the
 * caller's own RemoveTicketData on success.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ConfirmOrderRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.GetOrderDetailRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponseLegacy;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;

import org.jdeferred.Promise;

import unnamed.ExternalPaymentResponse;
import unnamed.Voucher;

/**
 * Calls to the RESTTicketing service for the current order and the member's card wallet.
 */
public interface IRestTicketingApi {

    /**
     * Takes no request, so the order to cancel is not passed in by the caller. Void for both
     * result and progress means success carries no data.
     */
    Promise<Void, VolleyError, Void> cancelOrder();

    /**
     * Whether the server accepted the tickets is carried inside the AddTicketsResponse; only
     * transport failures reject.
     */
    Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request);

    Promise<Response, VolleyError, String> addConcessions(AddConcessionsRequest request);

    /**
     * Resolves with the given data once the ticket is removed.
     */
    Promise<RemoveTicketData, VolleyError, RemoveTicketData> removeTicket(RemoveTicketsRequest request, RemoveTicketData data);

    /**
     * Unlike the basket calls, failures arrive already turned into a ServiceError, so callers do
     * not see the VolleyError itself.
     */
    Promise<GetCardWalletResponse, ServiceError, String> getCardWallet(GetCardWalletRequest request);

    Promise<ExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest request);

    Promise<ExternalWalletPaymentResponse, ServiceError, String> externalWalletPayment(ExternalWalletPaymentRequest request);

    Promise<ConfirmOrderResponse, ServiceError, String> getOrderDetail(GetOrderDetailRequest request);

    /**
     * The result is the legacy confirm-order type, while the failure is a PaymentException rather
     * than a transport error.
     */
    Promise<ConfirmOrderResponseLegacy, PaymentException, String> payment(ConfirmOrderRequest request);

    /**
     * A missing reply or one whose result is not OK.
     */
    boolean isBadData(IResponse response);

    /**
     * The voucher ticket being removed, and the session and user session it belongs to.
     */
    class RemoveTicketData {
        /**
         * Public mutable fields with no constructor: the caller fills them in before passing the
         * object to removeTicket.
         */
        public Voucher ticket;
        public String sessionId;
        public String userSessionId;
    }
}
