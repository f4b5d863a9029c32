/*
 * Declares the asynchronous wallet-payment operations as jdeferred promises, each carrying a typed
 * result, a typed error and String progress, plus two synchronous checks on redirect completion
 * and on whether express checkout is allowed.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.net.Uri;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.jdeferred.Promise;

import unnamed.CardWalletItem;
import unnamed.ExternalPaymentResponse;

public interface IMasterPassService {

    Promise<ExternalPaymentResponse, ServiceError, String> startStandardCheckoutPayment();

    Promise<ExternalWalletPaymentResult, PaymentError, String> startExpressCheckoutPayment(String cardAccessToken);

    Promise<Booking, PaymentError, String> finishRedirectPayment(Uri uri);

    Promise<List<CardWalletItem>, ServiceError, String> getExternalCardWallet();

    /**
     * Takes the Uri the payment page returned to, so callers can check it before passing the same
     * Uri to finishRedirectPayment.
     */
    boolean isRedirectPaymentCompleted(Uri uri);

    boolean isExpressCheckoutAllowed();

}
