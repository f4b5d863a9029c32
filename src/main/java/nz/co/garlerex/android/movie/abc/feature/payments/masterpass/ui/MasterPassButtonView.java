/*
 * Builds a vertical stack in code of a card spinner, the Masterpass button and a progress bar. The
 * mode and the card list together decide the spinner: it shows only in Express mode with at least
 * one card, and setCards reapplies the mode, so these two calls may come in either order.
 * getSelectedCard reads the spinner back only in Express mode.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassCheckoutMode;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;

/**
 * The Masterpass button: in express mode the paired wallet's cards to choose from above it, and a
 * progress indicator in its place while loading or paying.
 */
public class MasterPassButtonView extends LinearLayout {

    private final Spinner cardSpinner;
    private final Button button;
    private final ProgressBar progress;
    private WalletCardView[] cards = new WalletCardView[0];
    private MasterPassCheckoutMode mode = MasterPassCheckoutMode.Standard;

    public MasterPassButtonView(Context context) {
        this(context, null);
    }

    public MasterPassButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardSpinner = new Spinner(context);
        button = new Button(context);
        button.setText(R.string.payment_option_masterpass);
        progress = new ProgressBar(context);
        addView(cardSpinner);
        addView(button);
        addView(progress);
        // Starting in standard mode with no progress leaves only the button showing.
        setMode(MasterPassCheckoutMode.Standard);
        setProgressVisible(false);
    }

    /**
     * Taps go to the button itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? VISIBLE : GONE);
        // The button turns INVISIBLE rather than GONE, so it keeps its space while the progress
        // bar shows.
        button.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    public void setMode(MasterPassCheckoutMode mode) {
        this.mode = mode;
        // With no cards the spinner stays hidden even in express mode.
        cardSpinner.setVisibility(mode == MasterPassCheckoutMode.Express && cards.length > 0 ? VISIBLE : GONE);
    }

    public void setCards(WalletCardView[] cards) {
        this.cards = cards;
        String[] labels = new String[cards.length];
        for (int i = 0; i < cards.length; i++) {
            labels[i] = cards[i].maskedCardNumber;
        }
        // The spinner shows each card's masked number, so its positions match the cards array that
        // getSelectedCard indexes.
        cardSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        // Re-running setMode updates the spinner's visibility for the new card count.
        setMode(mode);
    }

    /**
     * The card chosen in express mode; none in standard mode, which pays in the Masterpass page.
     */
    public WalletCardView getSelectedCard() {
        int position = cardSpinner.getSelectedItemPosition();
        // The spinner reports -1 when nothing is selected; that and any position past the array
        // give null instead of an index error.
        if (mode != MasterPassCheckoutMode.Express || position < 0 || position >= cards.length) {
            return null;
        }
        return cards[position];
    }
}
