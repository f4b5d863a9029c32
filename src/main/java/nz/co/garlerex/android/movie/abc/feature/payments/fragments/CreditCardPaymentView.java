/*
 * The card form's surface as the presenter sees it: text setters for each field, visibility
 * switches, and for each field an error setter paired with a field id. The ids let the presenter
 * remember a failing field and later pass it to focusView.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.support.annotation.StringRes;

/**
 * The card form as CreditCardPaymentPresenter drives it: the field texts, which fields show, the
 * error on each field (0 clears it), and focus.
 */
public interface CreditCardPaymentView {

    void setSecurityMaxLength(int maxLength);

    void setCardExpiryVisibility(boolean visible);

    void setCardNumberEditDisabled();

    void clearCreditCardNumberOnFirstFocus();

    void setCardName(String cardName);

    void setCardNumber(String cardNumber);

    void setCardExpiryMonth(String cardExpiryMonth);

    void setCardExpiryYear(String cardExpiryYear);

    void setCardSecurity(String cardSecurity);

    void setZipCode(String zipCode);

    void setRememberDetailChecked(boolean checked);

    /** Starts forwarding the fields' edits to the presenter. */
    void enableListeners();

    void setCardSecurityVisibility(boolean visible);

    void setZipCodeVisibility(boolean visible);

    /**
     * Takes a string resource id to show as the field's error; the presenter passes 0 to clear it.
     */
    void setCardNameError(@StringRes int errorStringId);

    /**
     * The id returned here is what focusView receives back through focusFirstErrorField.
     */
    int getCardNameFieldId();

    void setCardNumberError(@StringRes int errorStringId);

    int getCardNumberFieldId();

    void setCardExpiryMonthError(@StringRes int errorStringId);

    int getCardExpiryMonthFieldId();

    void setCardExpiryYearError(@StringRes int errorStringId);

    int getCardExpiryYearFieldId();

    void setCardSecurityError(@StringRes int errorStringId);

    int getCardSecurityFieldId();

    void setZipCodeError(@StringRes int errorStringId);

    int getZipCodeFieldId();

    String getLocalisedString(@StringRes int stringId);

    void focusView(int viewId);

    int getFieldIndex(int viewId);
}
