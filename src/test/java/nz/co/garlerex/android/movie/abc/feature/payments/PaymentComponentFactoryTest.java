/*
 * Runs under Robolectric with a real FragmentActivity, so PaymentComponentFactory can add its
 * fragment to that activity's fragment manager. The test asks the factory for the credit card tag
 * twice and expects the same instance both times. An unknown tag gives null. It then fills the
 * card form's fields through their view ids, and validate turns from false to true.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.CreditCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;

/** The payment components: the factory adds one per tag, and the card form follows the card rules. */
@RunWith(RobolectricTestRunner.class)
public class PaymentComponentFactoryTest {

    @Test
    public void cardFormAddedOnceAndValidByTheCardRules() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        String tag = PaymentComponentFactory.CREDIT_CARD_COMPONENT_TAG;

        // android.R.id.content is the activity's root container, so the component needs no layout
        // of the test's own; the last argument is passed as null.
        PaymentComponent card = PaymentComponentFactory.getPaymentComponent(tag, fragments, android.R.id.content, null);
        // Fragment transactions commit asynchronously; running them now attaches the fragment, so
        // its view exists before getView is read below.
        fragments.executePendingTransactions();
        assertTrue(card instanceof CreditCardPaymentComponent);
        assertSame(card, PaymentComponentFactory.getPaymentComponent(tag, fragments, android.R.id.content, null));
        assertNull(PaymentComponentFactory.getPaymentComponent("unknown", fragments, android.R.id.content, null));

        // With every field empty, the form fails validation.
        assertFalse(card.validate());
        View form = card.getView();
        type(form, R.id.component_credit_card_name, "Jo Bloggs");
        type(form, R.id.component_credit_card_number, "4242424242424242");
        type(form, R.id.credit_card_expiry_month_edit, "12");
        type(form, R.id.credit_card_expiry_year_edit, "39");
        type(form, R.id.component_credit_card_security_edit, "123");
        type(form, R.id.component_credit_card_zip_code_edit, "1010");
        assertTrue(card.validate());
    }

    /**
     * Sets a field's text by its id; the cast expects each id to name a TextView or a subclass
     * such as EditText.
     */
    private static void type(View form, int fieldId, String text) {
        ((TextView) form.findViewById(fieldId)).setText(text);
    }
}
