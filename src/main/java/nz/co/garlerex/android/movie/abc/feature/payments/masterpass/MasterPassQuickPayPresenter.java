/*
 * Shows the wallet checkout button in the order summary footer and serves as the presenter's view.
 * configureQuickPay binds the footer widgets, registers this object with the presenter, loads
 * cards and wires the default click action. The view methods, setOnPayClickListener and
 * startPayment use the button widget, so configureQuickPay has to run first and succeed. Lifecycle
 * and activity-result calls are forwarded to the presenter. onStop detaches from the presenter,
 * and onDestroy drops the widget references.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.ExpressPaymentType;
import nz.co.garlerex.android.movie.abc.analytics.IPurchaseFlowAnalyticsHelper;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui.MasterPassButtonView;
import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.IQuickPayPresenter;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

import com.google.inject.Inject;

public class MasterPassQuickPayPresenter implements IMasterPassView, IQuickPayPresenter {

    public static final String NAME = "MasterPassQuickPayPresenter";
    private final IMasterPass masterPass;
    private final IPurchaseFlowAnalyticsHelper purchaseFlowAnalyticsHelper;
    private LinearLayout masterPassContainer;
    private TextView masterPassHeaderText;
    private MasterPassButtonView masterPassButtonView;

    private View.OnClickListener buttonClickListener;
    private final IMasterPassPresenter masterPassPresenter;

    @Inject
    public MasterPassQuickPayPresenter(IMasterPass masterPass,
                                       IMasterPassPresenter masterPassPresenter,
                                       IPurchaseFlowAnalyticsHelper purchaseFlowAnalyticsHelper) {
        this.masterPass = masterPass;
        this.masterPassPresenter = masterPassPresenter;
        this.purchaseFlowAnalyticsHelper = purchaseFlowAnalyticsHelper;
    }

    @Override
    public int getOrderSummaryFooterLayoutId() {
        return R.layout.quick_pay_masterpass;
    }

    /**
     * Looks up the three footer widgets, or clears all of them when given null.
     */
    private void setView(ViewGroup view) {
        if (view != null) {
            this.masterPassContainer = (LinearLayout) view.findViewById(R.id.quickpay_masterpass);
            this.masterPassHeaderText = (TextView) view.findViewById(R.id.card_section_masterpass_header_text_view);
            this.masterPassButtonView = (MasterPassButtonView) view.findViewById(R.id.master_pass_button_view);
        } else {
            masterPassContainer = null;
            masterPassHeaderText = null;
            masterPassButtonView = null;
        }
    }

    @Override
    public void configureQuickPay(ViewGroup orderSummaryFooterLayout, VistaWizardFragment wizardFragment) {
        setView(orderSummaryFooterLayout);

        // When the layout has no wallet container, nothing is registered or wired, and the
        // listener stays null.
        if (masterPassContainer != null) {

            masterPassPresenter.setView(this);
            masterPassPresenter.setupCards();

            // The default action records the express-payment analytics event before starting
            // payment with the wizard fragment.
            buttonClickListener = v -> {
                purchaseFlowAnalyticsHelper.trackExpressPayment(ExpressPaymentType.MasterPass);
                masterPassPresenter.startPayment(wizardFragment);
            };

            masterPassButtonView.setOnClickListener(buttonClickListener);

            // The container is only visible when the order is allowed to use the wallet, though
            // the cards are still requested either way.
            masterPassContainer.setVisibility(masterPass.isAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnPayClickListener(View.OnClickListener listener) {
        // A non-null listener replaces the default action. Null restores the listener built in
        // configureQuickPay.
        if (listener != null) {
            masterPassButtonView.setOnClickListener(listener);
        } else {
            masterPassButtonView.setOnClickListener(buttonClickListener);
        }
    }

    @Override
    public void startPayment() {
        // Runs the default action directly, so the analytics event is recorded just as for a tap,
        // even when a custom listener is on the button.
        buttonClickListener.onClick(masterPassButtonView);
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        masterPassPresenter.onResume();
    }

    @Override
    public void onStop() {
        // Detaching means the presenter's setupCards skips its work until the view is set again.
        masterPassPresenter.setView(null);
    }

    @Override
    public void onDestroy() {
        buttonClickListener = null;
        setView(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        masterPassPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoadingProgressVisible(boolean visible) {
        // Loading progress and payment progress share the same spinner on the button.
        masterPassButtonView.setProgressVisible(visible);
    }

    @Override
    public void setPaymentProgressVisible(boolean visible) {
        masterPassButtonView.setProgressVisible(visible);
    }

    @Override
    public void setMode(MasterPassCheckoutMode mode) {
        masterPassButtonView.setMode(mode);

        // The header text is shown in standard mode and hidden in express mode.
        switch (mode) {
            case Standard:
                masterPassHeaderText.setVisibility(View.VISIBLE);
                break;

            case Express:
                masterPassHeaderText.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void setCards(WalletCardView[] cards) {
        masterPassButtonView.setCards(cards);
    }

    @Override
    public WalletCardView getSelectedCard() {
        // The presenter uses this selection to choose express over standard checkout.
        return masterPassButtonView.getSelectedCard();
    }
}
