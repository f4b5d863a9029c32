// Stands in for com.google.android.gms.wallet.PaymentMethodTokenizationParameters of Play
// services' wallet (Google Pay, not served here): how the paid card is to be tokenized.
package com.google.android.gms.wallet;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play services' class, which returns its type and parameters through getters, this stub
 * keeps them in fields nothing reads.
 */
public final class PaymentMethodTokenizationParameters {
    private int mTokenizationType;
    private final Map<String, String> mParameters = new HashMap<>();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters mParameters = new PaymentMethodTokenizationParameters();

        public Builder setPaymentMethodTokenizationType(int tokenizationType) {
            mParameters.mTokenizationType = tokenizationType;
            return this;
        }

        public Builder addParameter(String name, String value) {
            mParameters.mParameters.put(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return mParameters;
        }
    }
}
