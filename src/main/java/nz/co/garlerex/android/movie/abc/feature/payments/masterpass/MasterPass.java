/*
 * Decides in three nested levels whether the wallet option can be offered: the device check, then
 * the payment setting, then a positive order total including fee.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.utils.CustomTabsHelper;

import com.google.inject.Inject;

public class MasterPass implements IMasterPass {

    private final PaymentSettings paymentSettings;
    private final OrderPricing pricing;
    private final IContextProvider contextProvider;

    /**
     * Null means the device check has not run yet; after the first isSupported call it holds the
     * cached answer for the life of this object.
     */
    private Boolean supported;

    @Inject
    public MasterPass(
            PaymentSettings paymentSettings,
            OrderPricing pricing,
            IContextProvider contextProvider) {

        this.paymentSettings = paymentSettings;
        this.pricing = pricing;
        this.contextProvider = contextProvider;
    }

    @Override
    public boolean isSupported() {
        if (supported != null) {
            return supported;
        }

        // Supported only when the helper returns a non-null package name for the current activity
        // context.
        supported = CustomTabsHelper.getPackageNameToUse(contextProvider.getActivityContext()) != null;

        return supported;
    }

    @Override
    public boolean isEnabled() {
        return paymentSettings.getPaymentMasterPassEnabled() && isSupported();
    }

    @Override
    public boolean isAllowed() {
        // An order totalling 0 cents is never allowed, whatever the settings say.
        return pricing.getOrderTotalInCentsIncludingFee() > 0 && isEnabled();
    }
}
