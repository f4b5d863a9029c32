package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Encapsulates the fields of an external payment.
 */
public class StartExternalPaymentRequest$ExternalPaymentInfo {
    /**
     * The payment method expected to be used.
     */
    public final String PaymentMethod;

    /**
     * Payment connector specific data items. Null if not used.
     */
    public final List<KeyValuePair> PaymentConnectorParameters;

    /**
     * The url that an external payment provider should redirect back to.
     */
    public final String ReturnUrl;

    /**
     * All fields are final, so an instance cannot change after construction.
     */
    public final boolean IsInAppPayment;

    /**
     * Leaves PaymentConnectorParameters null. Use the four-argument form to pass connector data.
     */
    public StartExternalPaymentRequest$ExternalPaymentInfo(String PaymentMethod, String ReturnUrl, boolean IsInAppPayment) {
        this.PaymentMethod = PaymentMethod;
        this.ReturnUrl = ReturnUrl;
        this.PaymentConnectorParameters = null;
        this.IsInAppPayment = IsInAppPayment;
    }

    /**
     * Keeps the list reference as passed rather than copying it, so later changes to the caller's
     * list show here. Null is also accepted.
     */
    public StartExternalPaymentRequest$ExternalPaymentInfo(String PaymentMethod, String ReturnUrl, boolean IsInAppPayment, List<KeyValuePair> ExternalPaymentParameters) {
        this.PaymentMethod = PaymentMethod;
        this.ReturnUrl = ReturnUrl;
        this.PaymentConnectorParameters = ExternalPaymentParameters;
        this.IsInAppPayment = IsInAppPayment;
    }
}
