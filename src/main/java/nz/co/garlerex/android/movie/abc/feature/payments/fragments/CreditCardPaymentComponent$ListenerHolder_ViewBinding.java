/*
 * Connects the holder's handlers to the credit card form found under a source view: the
 * remember-details checkbox gets an OnCheckedChangeListener, and each of the six text fields gets
 * its own TextWatcher that forwards only onTextChanged. The constructor looks up each view, stores
 * it with its watcher, then attaches the listener. unbind uses those stored pairs to detach
 * exactly what was attached and then drops every reference. A binding can be unbound only once,
 * because target doubles as the bound flag, and both steps are marked for the UI thread.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nz.co.garlerex.android.movie.abc.R;

public class CreditCardPaymentComponent$ListenerHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private CreditCardPaymentComponent$ListenerHolder target;

  /**
   * The views are stored because the source view is not, and unbind needs each one to detach its
   * listener.
   */
  private View rememberDetailsView;

  private View cardNameView;

  /**
   * Each watcher is stored because removeTextChangedListener matches by identity and needs the
   * same instance that was added.
   */
  private TextWatcher cardNameTextWatcher;

  private View cardNumberView;

  private TextWatcher cardNumberTextWatcher;

  private View expiryMonthView;

  private TextWatcher expiryMonthTextWatcher;

  private View expiryYearView;

  private TextWatcher expiryYearTextWatcher;

  private View securityView;

  private TextWatcher securityTextWatcher;

  private View zipCodeView;

  private TextWatcher zipCodeTextWatcher;

  @UiThread
  public CreditCardPaymentComponent$ListenerHolder_ViewBinding(final CreditCardPaymentComponent$ListenerHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing under source; the quoted text only names the
    // handler in that failure message.
    view = Utils.findRequiredView(source, R.id.component_credit_card_remember_details_checkbox, "method 'onRememberCreditCardDetailsCheckedChanged'");
    rememberDetailsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRememberCreditCardDetailsCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.component_credit_card_name, "method 'onCreditCardNameTextChanged'");
    cardNameView = view;
    cardNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The whole current text is forwarded on every change, including changes made by setText
        // in code, so the presenter gets the full field value rather than just the edited span.
        target.onCreditCardNameTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(cardNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.component_credit_card_number, "method 'onCreditCardNumberTextChanged'");
    cardNumberView = view;
    cardNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCreditCardNumberTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(cardNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.credit_card_expiry_month_edit, "method 'onCreditCardExpiryMonthTextChanged'");
    expiryMonthView = view;
    expiryMonthTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCreditCardExpiryMonthTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(expiryMonthTextWatcher);
    view = Utils.findRequiredView(source, R.id.credit_card_expiry_year_edit, "method 'onCreditCardExpiryYearTextChanged'");
    expiryYearView = view;
    expiryYearTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCreditCardExpiryYearTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(expiryYearTextWatcher);
    view = Utils.findRequiredView(source, R.id.component_credit_card_security_edit, "method 'onCreditCardSecurityCodeTextChanged'");
    securityView = view;
    securityTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCreditCardSecurityCodeTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(securityTextWatcher);
    view = Utils.findRequiredView(source, R.id.component_credit_card_zip_code_edit, "method 'onCreditCardZipCodeTextChanged'");
    zipCodeView = view;
    zipCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCreditCardZipCodeTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCodeTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of failing later on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) rememberDetailsView).setOnCheckedChangeListener(null);
    rememberDetailsView = null;
    ((TextView) cardNameView).removeTextChangedListener(cardNameTextWatcher);
    cardNameTextWatcher = null;
    cardNameView = null;
    ((TextView) cardNumberView).removeTextChangedListener(cardNumberTextWatcher);
    cardNumberTextWatcher = null;
    cardNumberView = null;
    ((TextView) expiryMonthView).removeTextChangedListener(expiryMonthTextWatcher);
    expiryMonthTextWatcher = null;
    expiryMonthView = null;
    ((TextView) expiryYearView).removeTextChangedListener(expiryYearTextWatcher);
    expiryYearTextWatcher = null;
    expiryYearView = null;
    ((TextView) securityView).removeTextChangedListener(securityTextWatcher);
    securityTextWatcher = null;
    securityView = null;
    ((TextView) zipCodeView).removeTextChangedListener(zipCodeTextWatcher);
    zipCodeTextWatcher = null;
    zipCodeView = null;
  }
}
