package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

/**
 * An express payment offered in the order summary's footer: the footer layout it needs, wiring it
 * to the wizard step, and the step's lifecycle.
 */
public interface IQuickPayPresenter {

    int getOrderSummaryFooterLayoutId();

    void configureQuickPay(ViewGroup orderSummaryFooterLayout, VistaWizardFragment wizardFragment);

    /**
     * A null listener restores the presenter's own pay action.
     */
    void setOnPayClickListener(View.OnClickListener listener);

    void startPayment();

    void onCreate(Context context);

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
