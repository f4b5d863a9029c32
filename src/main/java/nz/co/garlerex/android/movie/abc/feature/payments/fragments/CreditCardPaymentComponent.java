/*
 * Fragment for the credit card payment option, acting as the view for CreditCardPaymentPresenter.
 * onCreateView inflates the form, binds its fields, registers with the presenter and sets the
 * keyboard order. onActivityCreated then tells the presenter the view is ready, and the presenter
 * pushes values, visibility and errors back through the setters. User edits reach the presenter
 * only after enableListeners binds a ListenerHolder. Checking the radio button or select() enables
 * and expands the form, while deselect() clears errors and disables it. Focus requests are
 * addressed by view id, with field order read from index tags 0 to 5.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.inject.Inject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class CreditCardPaymentComponent extends PaymentComponent implements CreditCardPaymentView,
        PaymentComponentViewState {

    @BindView(R.id.component_credit_card_name)
    EditText mCardNameEditText;

    @BindView(R.id.component_credit_card_number)
    EditText mCardNumberEditText;

    @BindView(R.id.credit_card_expiry_month_edit)
    EditText mCardExpiryMonthEditText;

    @BindView(R.id.credit_card_expiry_year_edit)
    EditText mCardExpiryYearEditText;

    @BindView(R.id.component_credit_card_security_edit)
    EditText mCardSecurityEditText;

    @BindView(R.id.component_credit_card_zip_code_edit)
    EditText mZipCodeEditText;

    @BindView(R.id.component_credit_card_radio_button)
    RadioButton mRadioButton;

    @BindView(R.id.payment_options_credit_card_heading)
    TextView mHeadingText;

    @BindView(R.id.component_credit_card_remember_details_checkbox)
    CheckBox mRememberDetailsCheckBox;

    @BindView(R.id.fragment_payment_credit_card_linear_layout)
    LinearLayout mFormLayout;

    /**
     * Owns the form state; validation, clearing, focus of the first error and payment data are all
     * delegated to it.
     */
    @Inject
    private CreditCardPaymentPresenter mPresenter;

    @Inject
    private VistaApplication vistaApplication;

    /**
     * Created lazily by enableListeners. While it is null, typing changes only the widgets and
     * nothing reaches the presenter.
     */
    private CreditCardPaymentComponent$ListenerHolder mListenerHolder;

    @OnCheckedChanged(R.id.component_credit_card_radio_button)
    void onRadioButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking notifies the base selection listener, re-enables the children that deselect()
        // disabled, then expands. Unchecking only collapses, and disabling is left to deselect().
        if (isChecked) {
            notifyOnSelectedListener();
            setAllChildrenEnabled(true);
            ViewUtils.expand(mFormLayout);
        } else {
            ViewUtils.collapse(mFormLayout);
        }
    }

    @Override
    public void setRadioButtonVisibility(boolean visible) {
        // The radio button and the heading are shown as alternatives: visible=true shows the radio
        // and hides the heading, and false does the reverse.
        mRadioButton.setVisibility(visible ? VISIBLE : GONE);
        mHeadingText.setVisibility(visible ? GONE : VISIBLE);
    }

    @Override
    public void setRadioButtonChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public void setSecurityMaxLength(int maxLength) {
        // setFilters replaces the field's whole filter array, so this length filter becomes the
        // only filter left on the security field.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        mCardSecurityEditText.setFilters(fArray);
    }

    @Override
    public void setCardExpiryVisibility(boolean visible) {
        // Reads getView(), so this must be called after onCreateView has returned the view.
        LinearLayout creditCardExpiryWrapper = (LinearLayout) getView()
                .findViewById(R.id.component_credit_card_expiry_wrapper);
        creditCardExpiryWrapper.setVisibility(visible ? VISIBLE : GONE);
        mCardExpiryMonthEditText.setVisibility(visible ? VISIBLE : GONE);
        mCardExpiryYearEditText.setVisibility(visible ? VISIBLE : GONE);
        // Visibility changed, so the Next/Done chain is rebuilt to skip or include the expiry
        // fields.
        setupKeyboardAndNextFocusForFields();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_payment_credit_card, container, false);
        // Binding fills the @BindView fields and the radio listener through
        // CreditCardPaymentComponent_ViewBinding. It must come before setView and the keyboard
        // setup, because both read those fields.
        ButterKnife.bind(this, content);
        // The component passes itself for both parameters.
        mPresenter.setView(this, this);
        setupKeyboardAndNextFocusForFields();

        // Index tags read back by getFieldIndex: name 0, number 1, expiry month 2, expiry year 3,
        // security 4, zip 5.
        mCardNameEditText.setTag(0);
        mCardNumberEditText.setTag(1);
        mCardExpiryMonthEditText.setTag(2);
        mCardExpiryYearEditText.setTag(3);
        mCardSecurityEditText.setTag(4);
        mZipCodeEditText.setTag(5);

        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is told the view is ready only after the activity exists, so it can start
        // pushing values into bound fields.
        mPresenter.onViewReady();
    }


    @Override
    public void setCardNumberEditDisabled() {
        // Making the field unfocusable also drops it from the Next chain, but only the next time
        // setupKeyboardAndNextFocusForFields runs, because that method checks isFocusable.
        mCardNumberEditText.setEnabled(false);
        mCardNumberEditText.setFocusable(false);
        mCardNumberEditText.setFocusableInTouchMode(false);
    }

    @Override
    public void clearCreditCardNumberOnFirstFocus() {
        // Replaces any earlier focus listener. The field is emptied the first time it gains focus.
        mCardNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs only on the first gain of focus. Removing the listener keeps any text
                // typed afterwards. Once listeners are enabled, setText("") also sends an empty
                // number to the presenter.
                if (hasFocus) {
                    ((EditText) v).setText("");
                    v.setOnFocusChangeListener(null);
                }
            }
        });
    }

    @Override
    public void setCardName(String cardName) {
        // After enableListeners has run, this setText fires the bound TextWatcher, so the value
        // also flows back into the presenter's setCardName.
        mCardNameEditText.setText(cardName);
    }

    @Override
    public void setCardNumber(String cardNumber) {
        mCardNumberEditText.setText(cardNumber);
    }

    @Override
    public void setCardExpiryMonth(String cardExpiryMonth) {
        mCardExpiryMonthEditText.setText(cardExpiryMonth);
    }

    @Override
    public void setCardExpiryYear(String cardExpiryYear) {
        mCardExpiryYearEditText.setText(cardExpiryYear);
    }

    @Override
    public void setCardSecurity(String cardSecurity) {
        mCardSecurityEditText.setText(cardSecurity);
    }

    @Override
    public void setZipCode(String zipCode) {
        mZipCodeEditText.setText(zipCode);
    }

    @Override
    public void setRememberDetailChecked(boolean checked) {
        mRememberDetailsCheckBox.setChecked(checked);
    }

    @Override
    public void enableListeners() {
        // The null check makes repeat calls harmless. Binding a second holder would add a second
        // set of watchers and double every update. The Unbinder returned by bind is not kept.
        if (mListenerHolder == null) {
            mListenerHolder = new CreditCardPaymentComponent$ListenerHolder(mPresenter);
            // Binds against getView(), so the view must already have been created.
            ButterKnife.bind(mListenerHolder, getView());
        }
    }

    @Override
    public void clear() {
        mPresenter.clear();
    }

    @Override
    public void showRadioButton(boolean visible) {
        mPresenter.showRadioButton(visible);
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Override
    public void select() {
        // The base selection runs first, then the children are enabled. buttonManager may be
        // unset, in which case the pay button is left alone.
        super.select();
        setAllChildrenEnabled(true);
        if (buttonManager != null) {
            buttonManager.showDefaultPayButton();
        }
    }

    @Override
    public void deselect() {
        super.deselect();
        // Validation errors are cleared so a deselected option shows no stale errors while it is
        // disabled.
        mPresenter.clearValidationErrors();
        setAllChildrenEnabled(false);

    }

    public void setAllChildrenEnabled(boolean enabled) {
        // If the view is not created yet, getView() is null and disableEnableControls does
        // nothing.
        disableEnableControls(enabled, (ViewGroup) getView());
    }

    // Recursively enables or disables all child views, leaving radio buttons untouched.
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        if (vg != null) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                // Radio buttons stay enabled, so a deselected option's button can still be checked
                // to select it again.
                if (!(child instanceof RadioButton)) {
                    child.setEnabled(enable);
                }
                // Recursion continues into a group even after the group itself has been disabled,
                // so nested fields follow too.
                if (child instanceof ViewGroup) {
                    disableEnableControls(enable, (ViewGroup) child);
                }
            }
        }
    }

    private void setupKeyboardAndNextFocusForFields() {
        // Collects the fields the user can currently reach, in form order. The name field is
        // always included, the number only while focusable, and the others only while VISIBLE.
        List<EditText> orderedViews = new ArrayList<>();
        orderedViews.add(mCardNameEditText);
        if (mCardNumberEditText.isFocusable()) {
            orderedViews.add(mCardNumberEditText);
        }
        if (mCardExpiryMonthEditText.getVisibility() == VISIBLE) {
            orderedViews.add(mCardExpiryMonthEditText);
        }
        if (mCardExpiryYearEditText.getVisibility() == VISIBLE) {
            orderedViews.add(mCardExpiryYearEditText);
        }
        if (mCardSecurityEditText.getVisibility() == VISIBLE) {
            orderedViews.add(mCardSecurityEditText);
        }
        if (mZipCodeEditText.getVisibility() == VISIBLE) {
            orderedViews.add(mZipCodeEditText);
        }
        // Each field but the last points Next at its successor. For example, with the expiry and
        // zip fields hidden, the chain is name to number to security, and security becomes the
        // last field.
        for (int i = 0; i < orderedViews.size() - 1; i++) {
            orderedViews.get(i).setNextFocusDownId(orderedViews.get(i + 1).getId());
            orderedViews.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // The list always contains the name field, so it is never empty and the last index is at
        // least 0.
        final EditText lastEditText = orderedViews.get(orderedViews.size() - 1);
        lastEditText.setNextFocusDownId(0);
        lastEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void setCardSecurityVisibility(boolean visible) {
        mCardSecurityEditText.setVisibility(visible ? VISIBLE : GONE);
        setupKeyboardAndNextFocusForFields();
    }

    @Override
    public void setZipCodeVisibility(boolean visible) {
        mZipCodeEditText.setVisibility(visible ? VISIBLE : GONE);
        setupKeyboardAndNextFocusForFields();
    }

    @Override
    public boolean validate() {
        // isCompleted below runs the same presenter check with false instead of true.
        return mPresenter.validate(true);
    }

    public boolean isCompleted() {
        return mPresenter.validate(false);
    }

    @Override
    public boolean supportsPayment(PartialPayment payment) {
        // Only CreditCardPartialPayment instances are accepted; any other payment type returns
        // false.
        return payment instanceof CreditCardPartialPayment;
    }

    @Override
    public PartialPayment getPaymentInfo(int order) {
        return mPresenter.getPaymentInfo(order);
    }

    @Override
    public void onPaymentComplete() {
        // The presenter finishes its own handling before the base class is notified.
        mPresenter.onPaymentComplete();
        super.onPaymentComplete();
    }

    @Override
    public void setCardNameError(@StringRes final int errorStringId) {
        // All six error setters go through setError, so an id of 0 clears the error on any field.
        setError(mCardNameEditText, errorStringId);
    }

    @Override
    public int getCardNameFieldId() {
        return mCardNameEditText.getId();
    }


    @Override
    public void setCardNumberError(@StringRes final int errorStringId) {
        setError(mCardNumberEditText, errorStringId);
    }

    @Override
    public int getCardNumberFieldId() {
        return mCardNumberEditText.getId();
    }

    @Override
    public void setCardExpiryMonthError(@StringRes final int errorStringId) {
        setError(mCardExpiryMonthEditText, errorStringId);
    }

    @Override
    public int getCardExpiryMonthFieldId() {
        return mCardExpiryMonthEditText.getId();
    }

    @Override
    public void setCardExpiryYearError(@StringRes final int errorStringId) {
        setError(mCardExpiryYearEditText, errorStringId);
    }

    @Override
    public int getCardExpiryYearFieldId() {
        return mCardExpiryYearEditText.getId();
    }

    @Override
    public void setCardSecurityError(@StringRes final int errorStringId) {
        setError(mCardSecurityEditText, errorStringId);
    }

    @Override
    public int getCardSecurityFieldId() {
        return mCardSecurityEditText.getId();
    }

    @Override
    public void setZipCodeError(@StringRes final int errorStringId) {
        setError(mZipCodeEditText, errorStringId);
    }

    @Override
    public int getZipCodeFieldId() {
        return mZipCodeEditText.getId();
    }

    private void setError(TextView textField, @StringRes final int errorStringId) {
        // An id of 0 calls setError(null), which removes the error; any other id is resolved
        // through the application's resources.
        textField.setError(errorStringId == 0 ? null : vistaApplication.getString(errorStringId));
    }

    @Override
    public String getLocalisedString(@StringRes int stringId) {
        return vistaApplication.getString(stringId);
    }

    @Override
    public void focusView(int viewId) {
        // Non-positive ids are ignored, and nothing happens while the component has no view.
        if (viewId > 0) {
            final View view = this.getView();
            if (view != null) {
                final View fieldView = view.findViewById(viewId);
                fieldView.requestFocus();
                if (fieldView instanceof EditText) {
                    ((EditText) fieldView).setSelection(((EditText) fieldView).getText().length());
                }
            }
        }
    }

    @Override
    public void focusFirstErrorField() {
        mPresenter.focusFirstErrorField();
    }

    @Override
    public int getFieldIndex(int viewId) {
        if (viewId > 0) {
            final View view = this.getView();
            if (view != null) {
                final View fieldView = view.findViewById(viewId);
                // Returns the index tag set in onCreateView; for example, the expiry year field's
                // id gives 3. A non-positive id, a missing view or an untagged view gives -1.
                if (fieldView.getTag() != null && fieldView.getTag() instanceof Integer) {
                    return ((Integer) fieldView.getTag()).intValue();
                }
            }
        }
        return -1;
    }
}
