/*
 * Chooses which quick-pay presenter the injector hands out by checking the payment options in a
 * fixed order each time one is requested. The three candidate presenters are injected by name when
 * the provider is built. get() only picks one of them, so repeated calls can return the same
 * instances.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import nz.co.garlerex.android.movie.abc.androidpay.AndroidPay;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.google.inject.Provider;

public class QuickPayPresenterProvider implements Provider<IQuickPayPresenter> {

    private final AndroidPay androidPay;
    private final IMasterPass masterPass;
    private final IQuickPayPresenter androidPayPresenter;
    private final IQuickPayPresenter masterPassPresenter;
    private final IQuickPayPresenter zeroPresenter;

    @Inject
    public QuickPayPresenterProvider(final AndroidPay androidPay,
                                     final IMasterPass masterPass,
                                     @Named("QuickAndroidPayPresenter") final IQuickPayPresenter androidPayPresenter,
                                     @Named("MasterPassQuickPayPresenter") final IQuickPayPresenter masterPassPresenter,
                                     @Named("EmptyQuickPayPresenter") final IQuickPayPresenter emptyQuickPayPresenter) {
        this.androidPay = androidPay;
        this.masterPass = masterPass;
        this.androidPayPresenter = androidPayPresenter;
        this.masterPassPresenter = masterPassPresenter;
        this.zeroPresenter = emptyQuickPayPresenter;
    }

    @Override
    public IQuickPayPresenter get() {
        // Android Pay wins when both options are allowed. Master Pass is consulted only when
        // Android Pay is not allowed, and the empty presenter covers the case where neither is
        // allowed.
        if (androidPay.isAllowed()) {
            return androidPayPresenter;
        } else if (masterPass.isAllowed()) {
            return masterPassPresenter;
        } else {
            return zeroPresenter;
        }
    }
}
