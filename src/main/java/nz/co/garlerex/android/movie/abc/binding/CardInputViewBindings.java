/*
 * Static adapters for two-way data binding of a Stripe CardInputView's card and brand. setCard
 * skips pushing a card equal to the one the view already holds, so a value read back from the view
 * is not written into it again. setCardChangedListener installs one listener that forwards each
 * event to an optional user listener and then notifies the card or brand inverse binding.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.InverseBindingListener;
import android.text.TextUtils;

import com.stripe.android.view.CardInputView;

import com.stripe.android.model.Card;
import timber.log.Timber;

public class CardInputViewBindings {

    public static Card getCard(CardInputView view) {
        Timber.d("getCard()");
        return view.getCard();
    }

    public static String getBrand(CardInputView view) {
        return view.getBrand();
    }

    public static void setCard(CardInputView view, Card newValue) {
        // Cards count as equal when number, expiry month, expiry year and CVC all match, with a
        // null expiry field matching only null. If either card is null, the new value is always
        // passed to the view.
        Card oldValue = getCard(view);
        // only push the card into the view when it differs from the one shown
        if (newValue != null &&
                oldValue != null &&
                TextUtils.equals(oldValue.getNumber(), newValue.getNumber()) &&
                ((oldValue.getExpMonth() == null ? newValue.getExpMonth() == null : oldValue.getExpMonth().equals(newValue.getExpMonth())) &&
                        (oldValue.getExpYear() == null ? newValue.getExpYear() == null : oldValue.getExpYear().equals(newValue.getExpYear()))) &&
                TextUtils.equals(oldValue.getCVC(), newValue.getCVC())) {
            return;
        }
        Timber.d("setCard()");
        view.setCard(newValue);
    }

    public static void setBrand(CardInputView view, String newValue) {

    }

    /**
     * Any of the three listeners may be null, and a null one is skipped.
     */
    public static void setCardChangedListener(final CardInputView view,
                                              final CardInputView.CardInputListener cardChangeListener,
                                              final InverseBindingListener inverseCardBindingListener,
                                              final InverseBindingListener inverseBrandBindingListener) {
        view.setCardInputListener(new CardInputView.CardInputListener() {
            @Override
            public void onCvcComplete() {
                // In every card event the user listener runs first, then the card inverse binding
                // is told the card may have changed.
                if (cardChangeListener != null) {
                    cardChangeListener.onCvcComplete();
                }
                if (inverseCardBindingListener != null) {
                    inverseCardBindingListener.onChange();
                }
            }

            @Override
            public void onExpirationComplete() {
                if (cardChangeListener != null) {
                    cardChangeListener.onExpirationComplete();
                }
                if (inverseCardBindingListener != null) {
                    inverseCardBindingListener.onChange();
                }
            }

            @Override
            public void onCardComplete() {
                if (cardChangeListener != null) {
                    cardChangeListener.onCardComplete();
                }
                if (inverseCardBindingListener != null) {
                    inverseCardBindingListener.onChange();
                }
            }

            @Override
            public void onFocusChange(String focusField) {
                if (cardChangeListener != null) {
                    cardChangeListener.onFocusChange(focusField);
                }
                if (inverseCardBindingListener != null) {
                    inverseCardBindingListener.onChange();
                }
            }

            @Override
            public void onBrandChanged(String brand) {
                if (inverseBrandBindingListener != null) {
                    inverseBrandBindingListener.onChange();
                }
            }
        });
    }
}
