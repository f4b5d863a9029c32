// Stands in for com.google.android.gms.wallet.PaymentMethodToken of Play services' wallet (Google
// Pay, not served here): the token of a paid card, which the app sends on to its server.
package com.google.android.gms.wallet;

import java.io.Serializable;

public final class PaymentMethodToken implements Serializable {
    private final String mToken;

    PaymentMethodToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
