// Stands in for com.google.android.gms.wallet.TransactionInfo of Play services' wallet (Google
// Pay, not served here): the price of the order the app asks to pay.
package com.google.android.gms.wallet;

public final class TransactionInfo {
    private int mTotalPriceStatus;
    private String mTotalPrice;
    private String mCurrencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo mInfo = new TransactionInfo();

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            mInfo.mTotalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            mInfo.mTotalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            mInfo.mCurrencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return mInfo;
        }
    }
}
