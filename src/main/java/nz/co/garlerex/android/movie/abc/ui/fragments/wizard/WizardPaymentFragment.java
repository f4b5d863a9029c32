package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.app.Activity;

import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * The payment page's way out to the member's past purchases, once a payment has gone through
 * (MasterPass finishes outside the flow).
 */
public final class WizardPaymentFragment {

    private WizardPaymentFragment() {
    }

    /** Opens the purchases list in the purchase flow. */
    public static void openPastPurchases(Activity activity) {
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.Purchases);
    }
}
