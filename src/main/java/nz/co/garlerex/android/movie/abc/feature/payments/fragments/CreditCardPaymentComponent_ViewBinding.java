/*
 * Fills CreditCardPaymentComponent's @BindView fields from the inflated layout and attaches the
 * radio button listener that calls onRadioButtonCheckedChanged. The constructor looks up every
 * view by id, and Utils fails when one is missing or of the wrong type. unbind clears the fields,
 * detaches the radio listener and can run only once, because target doubles as the bound flag.
 * Text and checkbox listeners are not bound here; they come later through
 * CreditCardPaymentComponent$ListenerHolder_ViewBinding.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nz.co.garlerex.android.movie.abc.R;

public class CreditCardPaymentComponent_ViewBinding implements Unbinder {
  private CreditCardPaymentComponent target;

  /**
   * Only the radio button gets a listener here, so it is the only view kept for unbind to detach.
   */
  private View radioButtonView;

  @UiThread
  public CreditCardPaymentComponent_ViewBinding(final CreditCardPaymentComponent target,
      View source) {
    this.target = target;

    View view;
    target.mCardNameEditText = Utils.findRequiredViewAsType(source, R.id.component_credit_card_name, "field 'mCardNameEditText'", EditText.class);
    target.mCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.component_credit_card_number, "field 'mCardNumberEditText'", EditText.class);
    target.mCardExpiryMonthEditText = Utils.findRequiredViewAsType(source, R.id.credit_card_expiry_month_edit, "field 'mCardExpiryMonthEditText'", EditText.class);
    target.mCardExpiryYearEditText = Utils.findRequiredViewAsType(source, R.id.credit_card_expiry_year_edit, "field 'mCardExpiryYearEditText'", EditText.class);
    target.mCardSecurityEditText = Utils.findRequiredViewAsType(source, R.id.component_credit_card_security_edit, "field 'mCardSecurityEditText'", EditText.class);
    target.mZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.component_credit_card_zip_code_edit, "field 'mZipCodeEditText'", EditText.class);
    // The radio button is looked up once and then cast, because it serves both a field and a
    // handler; the message names both for the failure case.
    view = Utils.findRequiredView(source, R.id.component_credit_card_radio_button, "field 'mRadioButton' and method 'onRadioButtonCheckedChanged'");
    target.mRadioButton = Utils.castView(view, R.id.component_credit_card_radio_button, "field 'mRadioButton'", RadioButton.class);
    radioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonCheckedChanged(buttonView, isChecked);
      }
    });
    target.mHeadingText = Utils.findRequiredViewAsType(source, R.id.payment_options_credit_card_heading, "field 'mHeadingText'", TextView.class);
    target.mRememberDetailsCheckBox = Utils.findRequiredViewAsType(source, R.id.component_credit_card_remember_details_checkbox, "field 'mRememberDetailsCheckBox'", CheckBox.class);
    target.mFormLayout = Utils.findRequiredViewAsType(source, R.id.fragment_payment_credit_card_linear_layout, "field 'mFormLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the binding mark itself cleared before it nulls the target's fields.
    CreditCardPaymentComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNameEditText = null;
    target.mCardNumberEditText = null;
    target.mCardExpiryMonthEditText = null;
    target.mCardExpiryYearEditText = null;
    target.mCardSecurityEditText = null;
    target.mZipCodeEditText = null;
    target.mRadioButton = null;
    target.mHeadingText = null;
    target.mRememberDetailsCheckBox = null;
    target.mFormLayout = null;

    ((CompoundButton) radioButtonView).setOnCheckedChangeListener(null);
    radioButtonView = null;
  }
}
