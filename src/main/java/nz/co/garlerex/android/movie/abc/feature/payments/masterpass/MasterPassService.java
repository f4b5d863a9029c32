/*
 * Starts and finishes Masterpass payments through IPaymentService, every request carrying the
 * payment method name "MasterPass". The pairing value kept in IMasterPassStorage decides the path:
 * without it a logged-in member may pair during standard checkout in the web page, with it express
 * checkout pays with a paired card and the wallet can be fetched. A fetched wallet is written to
 * storage before its promise resolves.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.net.Uri;

import com.google.inject.Inject;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CardWalletItem;
import unnamed.ExternalPaymentResponse;
import unnamed.StringUtils2;

/**
 * Masterpass through the ticketing server's external payments: standard checkout in the web
 * page (pairing the wallet when a member without a pairing pays), express checkout with a card of
 * the paired wallet, and the paired wallet's cards.
 */
public class MasterPassService implements IMasterPassService {

    /**
     * Payment method name sent with every request made here.
     */
    static final String PAYMENT_METHOD = "MasterPass";
    /**
     * Parameter keys: PAIRING_ALLOWED goes with standard checkout, and LAT carries the stored
     * pairing value in express checkout and wallet requests.
     */
    static final String PAIRING_ALLOWED = "PAIRING_ALLOWED";
    static final String LAT = "LAT";

    private final IPaymentService paymentService;
    private final IMasterPassStorage masterPassStorage;
    private final LoyaltyService loyaltyService;

    @Inject
    public MasterPassService(IPaymentService paymentService, IMasterPassStorage masterPassStorage, LoyaltyService loyaltyService) {
        this.paymentService = paymentService;
        this.masterPassStorage = masterPassStorage;
        this.loyaltyService = loyaltyService;
    }

    @Override
    public Promise<ExternalPaymentResponse, ServiceError, String> startStandardCheckoutPayment() {
        // As the Masterpass payment option: a logged-in member who has not paired yet may pair.
        boolean pairingAllowed = loyaltyService.isMemberLoggedIn() && StringUtils2.isNullOrEmpty(masterPassStorage.getLat());
        List<KeyValuePair> parameters = new ArrayList<>();
        // The flag is sent as the text "true" or "false" through String.valueOf.
        parameters.add(new KeyValuePair(PAIRING_ALLOWED, String.valueOf(pairingAllowed)));
        // The page comes back at WebPaymentActivity's default return URL, the same one express
        // checkout sends.
        return paymentService.startExternalPayment(new StartExternalPaymentRequest.ExternalPaymentInfo(
                PAYMENT_METHOD, WebPaymentActivity.Companion.getDEFAULT_RETURN_URL(), false, parameters));
    }

    @Override
    public Promise<ExternalWalletPaymentResult, PaymentError, String> startExpressCheckoutPayment(String cardAccessToken) {
        // With no stored pairing the LAT entry is null, which singletonMap accepts;
        // isExpressCheckoutAllowed is what tells whether a pairing is stored.
        return paymentService.externalWalletPayment(PAYMENT_METHOD, cardAccessToken,
                WebPaymentActivity.Companion.getDEFAULT_RETURN_URL(),
                Collections.singletonMap(LAT, masterPassStorage.getLat()));
    }

    @Override
    public Promise<Booking, PaymentError, String> finishRedirectPayment(Uri uri) {
        // Completion is left to IPaymentService finishing the pending external payment; the URI's
        // status is read separately by isRedirectPaymentCompleted.
        return paymentService.finishExternalPayment();
    }

    @Override
    public Promise<List<CardWalletItem>, ServiceError, String> getExternalCardWallet() {
        GetCardWalletRequest.ExternalWalletParameters parameters = new GetCardWalletRequest.ExternalWalletParameters();
        parameters.PaymentMethod = PAYMENT_METHOD;
        parameters.TransientData = new ArrayList<>();
        parameters.TransientData.add(new KeyValuePair(LAT, masterPassStorage.getLat()));
        return paymentService.getExternalCardWallet(parameters).then(
                (DonePipe<GetCardWalletResponse, List<CardWalletItem>, ServiceError, String>) response -> {
                    // A reply without cards becomes an empty list; otherwise the cards are copied
                    // into a new ArrayList that is both stored and returned.
                    List<CardWalletItem> cards = response.Cards == null
                            ? new ArrayList<>() : new ArrayList<>(Arrays.asList(response.Cards));
                    // Storing comes before resolving, so anyone reading storage once the promise
                    // resolves sees these cards and a fresh last-stored time.
                    masterPassStorage.storeCardWallet(cards);
                    // A new resolved DeferredObject is the promise the pipe must return; a failed
                    // request never reaches this pipe, and its error passes through unchanged.
                    return new DeferredObject<List<CardWalletItem>, ServiceError, String>().resolve(cards);
                });
    }

    /**
     * The Masterpass page returns with mpstatus=success once the payment went through; a
     * cancelled or failed checkout returns without it.
     */
    @Override
    public boolean isRedirectPaymentCompleted(Uri uri) {
        // Comparing from the literal also covers a missing parameter, which getQueryParameter
        // returns as null.
        return uri != null && "success".equals(uri.getQueryParameter("mpstatus"));
    }

    /**
     * Express checkout needs a logged-in member whose wallet is paired.
     */
    @Override
    public boolean isExpressCheckoutAllowed() {
        // This is the opposite pairing test from standard checkout, so a logged-in member gets
        // exactly one of pairing offered or express checkout allowed.
        return loyaltyService.isMemberLoggedIn() && !StringUtils2.isNullOrEmpty(masterPassStorage.getLat());
    }
}
