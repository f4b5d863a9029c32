/*
 * Returns the payment component fragment for a tag, reusing one the FragmentManager already holds
 * under that tag or else creating one and adding it to the given container. The tag both picks the
 * component class and becomes the fragment tag, so a later call with the same tag finds the same
 * fragment. Wallet card tags match by containing a prefix, so each card can have its own fragment,
 * built from the WalletCard passed as extra. An unknown tag, or a wallet tag without a WalletCard,
 * returns null and adds nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import nz.co.garlerex.android.movie.abc.androidpay.AndroidPayComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.CreditCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.GiftCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.LoyaltyCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PointsPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.WalletCardComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.WebPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui.MasterPassComponent;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

public class PaymentComponentFactory
{
    public static final String ANDROID_PAY_TAG = "androidPay";
    public static final String MASTERPASS_TAG = "masterPass";
    public static final String WEB_PAYMENT_COMPONENT_TAG = "webPayment";
    public static final String CREDIT_CARD_COMPONENT_TAG = "creditCard";
    /**
     * Matched with contains rather than equals, so a tag such as walletCard_1 selects a wallet
     * card component, and each distinct suffix gets its own fragment.
     */
    public static final String WALLET_CARD_COMPONENT_TAG = "walletCard_";
    public static final String LOYALTY_CARD_COMPONENT_TAG = "loyaltyCard";
    public static final String GIFT_CARD_COMPONENT_TAG = "giftCard";
    public static final String PAY_WITH_POINTS_COMPONENT_TAG = "payWithPoints";

    public static PaymentComponent getPaymentComponent(String componentTag, FragmentManager fragmentManager, int containerId, Object extra)
    {
        // The lookup comes first so that a fragment still attached, for example after the activity
        // is recreated, is reused rather than added twice.
        PaymentComponent component = (PaymentComponent) fragmentManager.findFragmentByTag(componentTag);

        if (component == null)
        {
            // Android Pay is tested in its own if; its tag fails every test in the chain below, so
            // the component made here is kept.
            if (componentTag.equals(ANDROID_PAY_TAG))
            {
                component = new AndroidPayComponent();
            }

            if (componentTag.equals(MASTERPASS_TAG))
            {
                component = new MasterPassComponent();
            }
            else if (componentTag.equals(WEB_PAYMENT_COMPONENT_TAG))
            {
                component = new WebPaymentComponent();
            }
            else if (componentTag.equals(CREDIT_CARD_COMPONENT_TAG))
            {
                component = new CreditCardPaymentComponent();
            }
            else if (componentTag.contains(WALLET_CARD_COMPONENT_TAG))
            {
                // instanceof is already false for null, so a missing extra leaves the component
                // null.
                if (extra != null && extra instanceof WalletCard)
                {
                    component = WalletCardComponent.newInstance((WalletCard) extra);
                }
            }
            else if (componentTag.equals(LOYALTY_CARD_COMPONENT_TAG))
            {
                component = new LoyaltyCardPaymentComponent();
            }
            else if(componentTag.equals(PAY_WITH_POINTS_COMPONENT_TAG))
            {
                component = new PointsPaymentComponent();
            }
            else if(componentTag.equals(GIFT_CARD_COMPONENT_TAG))
            {
                component = new GiftCardPaymentComponent();
            }

            // Only a newly built component is added; a reused one is already attached.
            if (component != null)
            {
                commitNewFragment(component, componentTag, fragmentManager, containerId);
            }
        }

        // Returns the existing fragment, the new one, or null when the tag matched nothing.
        return component;
    }

    /**
     * Uses add, not replace, so other components in the same container stay. commit is
     * asynchronous, so a findFragmentByTag made before the transaction runs may not yet see this
     * fragment.
     */
    private static void commitNewFragment(PaymentComponent fragment, String fragmentTag, FragmentManager fragmentManager, int containerId)
    {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId,
                fragment,
                fragmentTag);

        fragmentTransaction.commit();
    }
}
