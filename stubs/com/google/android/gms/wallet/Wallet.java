// Stands in for com.google.android.gms.wallet.Wallet of Play services' wallet (Google Pay, not
// served here): gives the app its PaymentsClient.
package com.google.android.gms.wallet;

import android.content.Context;

/**
 * Its getPaymentsClient ignores the context and options, unlike Play services, where the
 * environment option picks test or production payments.
 */
public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {
        private final int mEnvironment;
        private final int mTheme;

        private WalletOptions(Builder builder) {
            mEnvironment = builder.mEnvironment;
            mTheme = builder.mTheme;
        }

        public static final class Builder {
            private int mEnvironment;
            private int mTheme;

            public Builder setEnvironment(int environment) {
                mEnvironment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                mTheme = theme;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
