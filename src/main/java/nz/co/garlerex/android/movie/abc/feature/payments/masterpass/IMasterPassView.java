package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;

/**
 * What the Masterpass presenter shows: the checkout mode, the paired cards and its progress.
 */
public interface IMasterPassView {

    void setMode(MasterPassCheckoutMode mode);

    void setCards(WalletCardView[] cards);

    WalletCardView getSelectedCard();

    void setLoadingProgressVisible(boolean visible);

    void setPaymentProgressVisible(boolean visible);

    void setOnPayClickListener(View.OnClickListener listener);
}
