package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Asks for the cards saved in the member's wallet, or in an external wallet when ExternalWallet is
 * set.
 */
public class GetCardWalletRequest extends ClientRequest {
    public String UserSessionId;
    public ExternalWalletParameters ExternalWallet;

    public GetCardWalletRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }

    /**
     * A plain holder with no constructor. Both fields start null until they are assigned.
     */
    public static class ExternalWalletParameters {
        /**
         * The desired external payment method.
         */
        public String PaymentMethod;

        /**
         * Payment connector specific data items.
         */
        public List<KeyValuePair> TransientData;
    }
}
