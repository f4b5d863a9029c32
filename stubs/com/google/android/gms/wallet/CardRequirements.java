// Stands in for com.google.android.gms.wallet.CardRequirements of Play services' wallet (Google
// Pay, not served here): the card networks the app accepts.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardRequirements {
    private final List<Integer> mAllowedCardNetworks = new ArrayList<>();

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final CardRequirements mRequirements = new CardRequirements();

        public Builder addAllowedCardNetworks(Collection<Integer> cardNetworks) {
            mRequirements.mAllowedCardNetworks.addAll(cardNetworks);
            return this;
        }

        public CardRequirements build() {
            return mRequirements;
        }
    }
}
