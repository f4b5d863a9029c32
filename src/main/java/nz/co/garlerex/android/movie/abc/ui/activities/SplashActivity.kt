/*
 * Splash screen that subscribes to both landing navigation streams before calling start(). The
 * subjects do not replay, so later subscription would miss the result. A booking id opens booking
 * details; the default route opens the main activity and finishes the splash.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import android.support.v4.app.FragmentActivity
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable

class SplashActivity: FragmentActivity() {

    private val viewModel by lazy {
        ViewModelUtils.findOrInjectViewModel(supportFragmentManager, ILandingViewModel::class.java, null)
    }

    private lateinit var disposables: CompositeDisposable

    override fun onStart() {
        super.onStart()

        // Recreated on each start because a disposed CompositeDisposable cannot take new
        // subscriptions.
        disposables = CompositeDisposable()

        disposables.add(viewModel.actionGotoBooking
                .subscribe{ bookingId ->
                    PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(this, bookingId, false)
                })

        disposables.add(viewModel.actionGotoDefault
                .subscribe {
                    MainActivity.launchMainActivity(this, null)
                    finish()
                })

        viewModel.start()
    }

    override fun onStop() {
        super.onStop()

        disposables.dispose()
    }

}
