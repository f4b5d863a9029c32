// Stands in for com.stripe.android.view.CardInputView, a card entry view that the served
// stripe-android 6.1.2 does not have (it has CardInputWidget instead); written from its callers:
// the credit card row's layout and binding adapters, and the payment view models. It holds card
// number, expiry (MM/YY) and CVC fields, reads them back as Stripe's served Card, and tells its
// listener when a part is complete, a field gains focus, or the card brand changes.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Locale;
import java.util.Map;

public class CardInputView extends LinearLayout {
    /** The card brand icons of Stripe, by brand name ("Unknown" included). */
    public static final Map<String, Integer> BRAND_RESOURCE_MAP = Card.BRAND_RESOURCE_MAP;

    private final EditText mNumber;
    private final EditText mExpiry;
    private final EditText mCvc;
    private CardInputListener mListener;
    private String mBrand = Card.UNKNOWN;

    public CardInputView(Context context) {
        this(context, null);
    }

    public CardInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mNumber = addField(context, "Card number", 19, 2f,
                com.stripe.android.view.CardInputListener.FocusField.FOCUS_CARD);
        mExpiry = addField(context, "MM/YY", 5, 1f,
                com.stripe.android.view.CardInputListener.FocusField.FOCUS_EXPIRY);
        mCvc = addField(context, "CVC", Card.CVC_LENGTH_AMERICAN_EXPRESS, 1f,
                com.stripe.android.view.CardInputListener.FocusField.FOCUS_CVC);

        mNumber.addTextChangedListener(new AfterChange() {
            @Override
            public void afterTextChanged(Editable s) {
                Card card = numberCard();
                String brand = card.getBrand() == null ? Card.UNKNOWN : card.getBrand();
                if (!brand.equals(mBrand)) {
                    mBrand = brand;
                    if (mListener != null) {
                        mListener.onBrandChanged(brand);
                    }
                }
                if (card.validateNumber()) {
                    if (mListener != null) {
                        mListener.onCardComplete();
                    }
                    if (mNumber.hasFocus()) {
                        mExpiry.requestFocus();
                    }
                }
            }
        });
        mExpiry.addTextChangedListener(new AfterChange() {
            @Override
            public void afterTextChanged(Editable s) {
                if (digits(mExpiry).length() == 4 && getCard().validateExpiryDate()) {
                    if (mListener != null) {
                        mListener.onExpirationComplete();
                    }
                    if (mExpiry.hasFocus()) {
                        mCvc.requestFocus();
                    }
                }
            }
        });
        mCvc.addTextChangedListener(new AfterChange() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = Card.AMERICAN_EXPRESS.equals(mBrand)
                        ? Card.CVC_LENGTH_AMERICAN_EXPRESS : Card.CVC_LENGTH_COMMON;
                if (s.length() == length && mListener != null) {
                    mListener.onCvcComplete();
                }
            }
        });
    }

    /** The card as entered, complete or not (a part not entered is null or empty). */
    public Card getCard() {
        String expiry = digits(mExpiry);
        Integer month = expiry.length() >= 2 ? Integer.valueOf(expiry.substring(0, 2)) : null;
        Integer year = expiry.length() == 4 ? 2000 + Integer.parseInt(expiry.substring(2)) : null;
        return new Card(digits(mNumber), month, year, mCvc.getText().toString());
    }

    /** Shows the card's number, expiry and CVC; null clears the fields. */
    public void setCard(Card card) {
        if (card == null) {
            mNumber.setText(null);
            mExpiry.setText(null);
            mCvc.setText(null);
            return;
        }
        mNumber.setText(card.getNumber());
        Integer month = card.getExpMonth();
        Integer year = card.getExpYear();
        mExpiry.setText(month == null ? null : String.format(Locale.US, "%02d/%s", month,
                year == null ? "" : String.format(Locale.US, "%02d", year % 100)));
        mCvc.setText(card.getCVC());
    }

    /** The brand of the number entered so far, "Unknown" until it is known. */
    public String getBrand() {
        return mBrand;
    }

    public void setCardInputListener(CardInputListener listener) {
        mListener = listener;
    }

    private Card numberCard() {
        return new Card(digits(mNumber), null, null, null);
    }

    private EditText addField(Context context, String hint, int maxLength, float weight, final String focusField) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        field.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mListener != null) {
                    mListener.onFocusChange(focusField);
                }
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    private static String digits(EditText field) {
        CharSequence text = field.getText();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        return digits.toString();
    }

    private abstract static class AfterChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /** Told of the entry: parts complete, the field that gained focus, the brand. */
    public interface CardInputListener {
        void onCvcComplete();

        void onExpirationComplete();

        void onCardComplete();

        void onFocusChange(String focusField);

        void onBrandChanged(String brand);
    }
}
