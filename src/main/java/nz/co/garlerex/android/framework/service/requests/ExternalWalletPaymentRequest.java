package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Request for an external payment using a card wallet.
 */
public class ExternalWalletPaymentRequest extends ClientRequest {
    /**
     * Every field here starts null. The constructor passes only the client identifiers to
     * ClientRequest.
     */
    public String UserSessionId;

    /**
     * Provide a non-null value if you want to use a previously stored card.
     */
    public String CardId;

    /**
     * The payment method expected to be used.
     */
    public String PaymentMethod;

    /**
     * Payment connector specific data items.
     */
    public List<KeyValuePair> TransientData;

    /**
     * The url that an external payment provider should redirect back to.
     */
    public String ReturnUrl;

    /**
     * Reuses the StartExternalPaymentRequest.OrderCompletionInfo type, so a change to that type
     * affects both requests.
     */
    public StartExternalPaymentRequest.OrderCompletionInfo OrderCompletionInfo;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public ExternalWalletPaymentRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
