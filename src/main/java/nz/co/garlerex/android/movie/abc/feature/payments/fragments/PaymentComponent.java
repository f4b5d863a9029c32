package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;

/**
 * One payment option of the payment screen, added by PaymentComponentFactory under its tag. Its
 * injected fields are filled when it is created. Checking an option's radio button tells the
 * selection listener; select and deselect check and uncheck it. An option with no form of its own
 * keeps the defaults here: nothing to validate and no payment of its own.
 */
public abstract class PaymentComponent extends Fragment {

    /** Told when the user picks this option. */
    public interface OnSelectedListener {
        void onSelected(PaymentComponent component);
    }

    /** The screen's pay buttons. */
    public interface ButtonManager {
        void showDefaultPayButton();
    }

    protected OnSelectedListener onSelectedListener;

    protected ButtonManager buttonManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injection.getInjector().injectMembers(this);
        super.onCreate(savedInstanceState);
    }

    protected void notifyOnSelectedListener() {
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(this);
        }
    }

    public void select() {
        RadioButton radioButton = getRadioButton();
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    public void deselect() {
        RadioButton radioButton = getRadioButton();
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
    }

    public void onPaymentComplete() {
    }

    public boolean validate() {
        return true;
    }

    public boolean supportsPayment(PartialPayment payment) {
        return false;
    }

    public PartialPayment getPaymentInfo(int order) {
        return null;
    }

    public void clear() {
    }

    public void showRadioButton(boolean visible) {
    }

    public RadioButton getRadioButton() {
        return null;
    }

    public void focusFirstErrorField() {
    }
}
