package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * The answer to a wallet payment: either a URL where the payment goes on, or whether the payment
 * and the order were completed.
 */
public class ExternalWalletPaymentResponse extends Response {
    public String PaymentRedirectUrl;
    public boolean IsPaymentCompleted;
    public boolean IsOrderCompleted;
    public List<KeyValuePair> TransientData;
}
