// Stands in for com.google.android.gms.wallet.PaymentDataRequest of Play services' wallet (Google
// Pay, not served here): what the app asks the payment sheet for.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services' class, which is Parcelable and has a getter for each setting, this stub
 * only stores what the builder sets, with no way to read it back.
 */
public final class PaymentDataRequest {
    private boolean mPhoneNumberRequired;
    private boolean mShippingAddressRequired;
    private TransactionInfo mTransactionInfo;
    private final List<Integer> mAllowedPaymentMethods = new ArrayList<>();
    private CardRequirements mCardRequirements;
    private PaymentMethodTokenizationParameters mTokenizationParameters;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest mRequest = new PaymentDataRequest();

        public Builder setPhoneNumberRequired(boolean phoneNumberRequired) {
            mRequest.mPhoneNumberRequired = phoneNumberRequired;
            return this;
        }

        public Builder setShippingAddressRequired(boolean shippingAddressRequired) {
            mRequest.mShippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo transactionInfo) {
            mRequest.mTransactionInfo = transactionInfo;
            return this;
        }

        public Builder addAllowedPaymentMethod(int paymentMethod) {
            mRequest.mAllowedPaymentMethods.add(paymentMethod);
            return this;
        }

        public Builder setCardRequirements(CardRequirements cardRequirements) {
            mRequest.mCardRequirements = cardRequirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            mRequest.mTokenizationParameters = parameters;
            return this;
        }

        public PaymentDataRequest build() {
            return mRequest;
        }
    }
}
