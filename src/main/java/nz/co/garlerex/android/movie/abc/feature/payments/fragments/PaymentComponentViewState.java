package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/** The option's own controls, as its presenter sets them: the radio button. */
public interface PaymentComponentViewState {

    void setRadioButtonVisibility(boolean visible);

    void setRadioButtonChecked(boolean checked);
}
