// Stands in for com.google.android.gms.wallet.IsReadyToPayRequest of Play services' wallet
// (Google Pay, not served here): the payment methods the app asks about.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class IsReadyToPayRequest {
    private final List<Integer> mAllowedPaymentMethods = new ArrayList<>();

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final IsReadyToPayRequest mRequest = new IsReadyToPayRequest();

        public Builder addAllowedPaymentMethod(int paymentMethod) {
            mRequest.mAllowedPaymentMethods.add(paymentMethod);
            return this;
        }

        public IsReadyToPayRequest build() {
            return mRequest;
        }
    }
}
