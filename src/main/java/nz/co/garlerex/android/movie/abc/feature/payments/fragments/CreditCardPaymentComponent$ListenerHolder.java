/*
 * Forwards each edit of the credit card form to CreditCardPaymentPresenter: six text fields pass
 * their current text as a String, and the remember-details checkbox passes its checked state.
 * CreditCardPaymentComponent$ListenerHolder_ViewBinding attaches these annotated handlers, and the
 * holder keeps no state besides the presenter.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.widget.CompoundButton;

import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import nz.co.garlerex.android.movie.abc.R;

class CreditCardPaymentComponent$ListenerHolder {
    /**
     * Set once at construction; every handler below writes into this presenter.
     */
    private final CreditCardPaymentPresenter mPresenter;

    CreditCardPaymentComponent$ListenerHolder(CreditCardPaymentPresenter presenter) {
        mPresenter = presenter;
    }

    @OnTextChanged(R.id.component_credit_card_name)
    void onCreditCardNameTextChanged(CharSequence text) {
        // toString() takes a snapshot, since the CharSequence a TextWatcher hands in is the
        // field's live text, which keeps changing after this call.
        mPresenter.setCardName(text.toString());
    }

    @OnTextChanged(R.id.component_credit_card_number)
    void onCreditCardNumberTextChanged(CharSequence text) {
        mPresenter.setCardNumber(text.toString());
    }

    @OnTextChanged(R.id.credit_card_expiry_month_edit)
    void onCreditCardExpiryMonthTextChanged(CharSequence text) {
        mPresenter.setCardExpiryMonth(text.toString());
    }

    @OnTextChanged(R.id.credit_card_expiry_year_edit)
    void onCreditCardExpiryYearTextChanged(CharSequence text) {
        mPresenter.setCardExpiryYear(text.toString());
    }

    @OnTextChanged(R.id.component_credit_card_security_edit)
    void onCreditCardSecurityCodeTextChanged(CharSequence text) {
        mPresenter.setCardSecurity(text.toString());
    }

    @OnTextChanged(R.id.component_credit_card_zip_code_edit)
    void onCreditCardZipCodeTextChanged(CharSequence text) {
        mPresenter.setZipCode(text.toString());
    }

    @OnCheckedChanged(R.id.component_credit_card_remember_details_checkbox)
    void onRememberCreditCardDetailsCheckedChanged(CompoundButton button, boolean checked) {
        mPresenter.setRememberCreditCardDetailsEnabled(checked);
    }
}
