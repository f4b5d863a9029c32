/*
 * Contract for payment operations, each returning a jdeferred Promise whose type parameters give
 * the resolved value, the failure type and the progress type. It covers starting and finishing an
 * external payment, paying through an external wallet, fetching loyalty or external card wallets,
 * and turning a list of payment infos into a Booking.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import org.jdeferred.Promise;

import unnamed.ExternalPaymentResponse;
import unnamed.PaymentInfo;

public interface IPaymentService {
    /**
     * Takes no arguments, so the payment it completes comes from state held by the implementation.
     */
    Promise<Booking, PaymentError, String> finishExternalPayment();

    Promise<ExternalWalletPaymentResult, PaymentError, String> externalWalletPayment(String providerType, String paymentReference, String status, Map<String, String> metadata);

    Promise<ExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo paymentRequest);

    /**
     * includeGiftCards selects whether gift cards are returned with the loyalty cards.
     */
    Promise<List<WalletCard>, ServiceError, String> getLoyaltyCardWallet(boolean includeGiftCards);

    Promise<GetCardWalletResponse, ServiceError, String> getExternalCardWallet(GetCardWalletRequest.ExternalWalletParameters parameters);

    /**
     * Failure is typed as Throwable and progress as Void, so callers must handle any exception and
     * get no progress updates.
     */
    Promise<Booking, Throwable, Void> processPayment(List<PaymentInfo> paymentInfos);
}
