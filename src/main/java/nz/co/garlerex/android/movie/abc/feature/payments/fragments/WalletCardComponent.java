package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

/**
 * The option of one saved wallet card on the payment screen, as PaymentComponentFactory adds it
 * (one per card); the card travels in its arguments. It has no form of its own.
 */
public class WalletCardComponent extends PaymentComponent {

    private static final String WALLET_CARD_ARG = "walletCard";

    public static WalletCardComponent newInstance(WalletCard walletCard) {
        Bundle args = new Bundle();
        args.putSerializable(WALLET_CARD_ARG, walletCard);
        WalletCardComponent component = new WalletCardComponent();
        component.setArguments(args);
        return component;
    }
}
