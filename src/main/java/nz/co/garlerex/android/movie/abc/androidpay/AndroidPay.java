package nz.co.garlerex.android.movie.abc.androidpay;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;

import com.google.inject.Inject;

/**
 * Whether Android Pay can be offered for the current order: the cinema chain has set it up (its
 * public key) and the order costs something.
 */
public class AndroidPay {

    private final PaymentSettings paymentSettings;
    private final OrderPricing pricing;

    @Inject
    public AndroidPay(PaymentSettings paymentSettings, OrderPricing pricing) {
        this.paymentSettings = paymentSettings;
        this.pricing = pricing;
    }

    public boolean isAllowed() {
        String publicKey = paymentSettings.getAndroidPayPublicKey();
        return publicKey != null && !publicKey.trim().isEmpty() && pricing.getOrderTotalInCentsIncludingFee() > 0;
    }
}
