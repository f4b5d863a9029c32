/*
 * Binds the card form to the card payment option: onViewReady shows or hides the zip code and
 * fills the form from the option's stored card, and each later edit is written back into the
 * option. The number, expiry and security code are stored by rebuilding a whole Stripe Card from
 * the last text of all four fields. validate asks the option for its verdict and, when errors are
 * wanted, marks each failing field and remembers the first for focusFirstErrorField. setView must
 * come before onViewReady, validate, clear and the other view calls, since they use view and
 * viewState without checks.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import com.google.inject.Inject;
import com.stripe.android.model.Card;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;

/**
 * Runs the card form of CreditCardPaymentComponent on the payment screen's card option: the form's
 * edits fill the option's card, card holder and zip code, so the option's rules decide whether the
 * form is valid, build the payment and save the card after paying. The form starts with the card
 * the option restored. A field breaking a rule shows its own label as the error.
 */
public class CreditCardPaymentPresenter {

    /**
     * The option holds the real state (card, holder, zip code, save flag); this presenter keeps
     * only the raw card texts below.
     */
    private final ICreditCardPaymentOptionViewModel cardOption;

    private CreditCardPaymentView view;

    private PaymentComponentViewState viewState;

    /**
     * Raw texts of the four card fields, kept because every edit rebuilds the Card from all four;
     * each stays empty until the view reports an edit.
     */
    private String cardNumber = "";

    private String cardExpiryMonth = "";

    private String cardExpiryYear = "";

    private String cardSecurity = "";

    /**
     * View id of the first field marked by the last validate that showed errors, 0 when none;
     * clearValidationErrors resets it.
     */
    private int firstErrorFieldId;

    @Inject
    public CreditCardPaymentPresenter(ICreditCardPaymentOptionViewModel cardOption) {
        this.cardOption = cardOption;
    }

    public void setView(CreditCardPaymentView view, PaymentComponentViewState viewState) {
        this.view = view;
        this.viewState = viewState;
    }

    public void onViewReady() {
        view.setZipCodeVisibility(cardOption.isZipRequired());
        // The holder is read here but applied only when a card was stored; the security code is
        // never restored into the form.
        Card savedCard = cardOption.getCard().get();
        String savedCardHolder = cardOption.getCardHolder().get();
        // Listeners go on before the stored values are written, so, as enableListeners forwards
        // edits, these writes come back through the setters and fill the raw card texts too.
        view.enableListeners();
        if (savedCard != null) {
            view.setCardName(savedCardHolder);
            view.setCardNumber(savedCard.getNumber());
            // Month and year go to the view as plain numbers, e.g. month 3 shows as "3", not "03".
            view.setCardExpiryMonth(String.valueOf(savedCard.getExpMonth()));
            view.setCardExpiryYear(String.valueOf(savedCard.getExpYear()));
        }
    }

    public void setCardName(String cardName) {
        cardOption.getCardHolder().set(cardName);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        updateCard();
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
        updateCard();
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
        updateCard();
    }

    public void setCardSecurity(String cardSecurity) {
        this.cardSecurity = cardSecurity;
        updateCard();
    }

    public void setZipCode(String zipCode) {
        cardOption.getZipCode().set(zipCode);
    }

    public void setRememberCreditCardDetailsEnabled(boolean enabled) {
        cardOption.setSaveDetails(enabled);
    }

    private void updateCard() {
        // Each edit stores a fresh Card; an empty or non-numeric month or year becomes 0, e.g.
        // month "" gives expMonth 0, which then fails validateExpMonth.
        cardOption.getCard().set(new Card(cardNumber, toInt(cardExpiryMonth), toInt(cardExpiryYear), cardSecurity));
    }

    /**
     * Gives 0 for empty, null, non-numeric or out-of-range text, since parseInt throws
     * NumberFormatException in each of those cases.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The option's verdict; with showErrors, each field breaking one of its rules shows an error. */
    public boolean validate(boolean showErrors) {
        // validatePaymentInfo runs first so blockingFirst reads the verdict for the current
        // values; blockingFirst blocks the calling thread until the option emits one.
        cardOption.validatePaymentInfo();
        boolean valid = cardOption.getPaymentInfoIsValid().blockingFirst();
        if (showErrors) {
            // Old errors and the remembered first field are cleared on every call that shows
            // errors, so a corrected field loses its mark.
            clearValidationErrors();
            if (!valid) {
                Card card = cardOption.getCard().get();
                if (isBlank(cardOption.getCardHolder().get())) {
                    view.setCardNameError(R.string.credit_card_name_hint);
                    noteError(view.getCardNameFieldId());
                }
                // A missing card marks both number and month; the year is blamed only when the
                // month is valid but the full expiry date still fails.
                if (card == null || !card.validateNumber()) {
                    view.setCardNumberError(R.string.credit_card_number_hint);
                    noteError(view.getCardNumberFieldId());
                }
                if (card == null || !card.validateExpMonth()) {
                    view.setCardExpiryMonthError(R.string.credit_card_expiry_month_hint);
                    noteError(view.getCardExpiryMonthFieldId());
                } else if (!card.validateExpiryDate()) {
                    view.setCardExpiryYearError(R.string.credit_card_expiry_year_hint);
                    noteError(view.getCardExpiryYearFieldId());
                }
                // The zip code counts only when the option requires it, matching the visibility
                // set in onViewReady.
                if (cardOption.isZipRequired() && isBlank(cardOption.getZipCode().get())) {
                    view.setZipCodeError(R.string.credit_card_zip_hint);
                    noteError(view.getZipCodeFieldId());
                }
            }
        }
        return valid;
    }

    private void noteError(int fieldId) {
        // Fields are checked in form order, so the first one noted is kept and later errors do not
        // change the focus target.
        if (firstErrorFieldId == 0) {
            firstErrorFieldId = fieldId;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The option's payment for the form, or null while the form is not valid. */
    public PartialPayment getPaymentInfo(int order) {
        // The option builds the payment on its own; the order argument plays no part for this
        // option.
        return cardOption.getPaymentInfo();
    }

    public void clear() {
        view.setCardName("");
        view.setCardNumber("");
        view.setCardExpiryMonth("");
        view.setCardExpiryYear("");
        view.setCardSecurity("");
        view.setZipCode("");
        clearValidationErrors();
    }

    public void showRadioButton(boolean visible) {
        viewState.setRadioButtonVisibility(visible);
    }

    public void clearValidationErrors() {
        view.setCardNameError(0);
        view.setCardNumberError(0);
        view.setCardExpiryMonthError(0);
        view.setCardExpiryYearError(0);
        view.setCardSecurityError(0);
        view.setZipCodeError(0);
        firstErrorFieldId = 0;
    }

    public void focusFirstErrorField() {
        // With no error noted this passes 0, and what focusing id 0 does is left to the view.
        view.focusView(firstErrorFieldId);
    }

    public void onPaymentComplete() {
        // Hands the successful payment to the option, whose rules decide whether the card is
        // saved.
        cardOption.postPaymentSucceed();
    }
}
