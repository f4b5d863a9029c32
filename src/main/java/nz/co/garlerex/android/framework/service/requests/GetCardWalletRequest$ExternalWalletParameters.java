package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * A plain holder with no constructor. Both fields start null until they are assigned.
 */
public class GetCardWalletRequest$ExternalWalletParameters {
    /**
     * The desired external payment method.
     */
    public String PaymentMethod;

    /**
     * Payment connector specific data items.
     */
    public List<KeyValuePair> TransientData;
}
