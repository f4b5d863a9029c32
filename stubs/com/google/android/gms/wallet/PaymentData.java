// Stands in for com.google.android.gms.wallet.PaymentData of Play services' wallet (Google Pay,
// not served here): what a successful payment sheet returns in its result intent. The
// PaymentsClient stand-in never yields one, so getFromIntent finds none.
package com.google.android.gms.wallet;

import android.content.Intent;

import java.io.Serializable;

public final class PaymentData implements Serializable {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final PaymentMethodToken mPaymentMethodToken;

    PaymentData(PaymentMethodToken paymentMethodToken) {
        mPaymentMethodToken = paymentMethodToken;
    }

    public static PaymentData getFromIntent(Intent intent) {
        return intent == null ? null : (PaymentData) intent.getSerializableExtra(EXTRA_PAYMENT_DATA);
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }
}
