/*
 * Hosts a popup for adding or editing a concession selection and is started for a result from a
 * fragment. The companion builders put a ConcessionEditRequest into the intent extras. onCreate
 * injects dependencies, applies orientation and theme from the UI flow settings and inflates the
 * bound layout. On first creation only, it places a ConcessionPopupFragment built from that
 * request. An order timeout runs while the activity is started; when it fires, the activity
 * finishes with result code 4003, and every finish plays the slide-down exit animation.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityConcessionPopupBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import android.support.v7.app.AppCompatActivity
import unnamed.Concession
import com.google.inject.Inject

class ConcessionPopupActivity : AppCompatActivity(), IOrderTimeOutAction {
    private var orderTimeOut: OrderTimeout? = null

    companion object {
        /**
         * onCreate reads the Serializable edit request back under this same key.
         */
        private const val EDIT_PARAMETERS_KEY = "nz.co.garlerex.android.movie.abc.ConcessionEditRequest"

        /**
         * The result arrives in the given fragment's onActivityResult with requestCode.
         */
        fun startForAdding(concession: Concession, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            intent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForAdding(concession))
            fragment.startActivityForResult(intent, requestCode)
        }

        fun startForEditing(selection: Selection, isConcessionEditingEnabled: Boolean, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            intent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForEditing(selection, isConcessionEditingEnabled))
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    private lateinit var orderState: OrderState

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    private lateinit var binding: ActivityConcessionPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the settings are read below, or the lateinit fields throw.
        Injection.getInjector().injectMembers(this)

        requestedOrientation =
                if (uiFlowSettings.rotationEnabled)
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(uiFlowSettings.themeId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_concession_popup)
        setEnterTransition()
        // The cast fails if the activity was started without this extra, so start it only through
        // the companion builders.
        val arguments = intent.getSerializableExtra(EDIT_PARAMETERS_KEY) as ConcessionEditRequest
        setupDragListener()

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard its state.
        if (savedInstanceState == null) {
            val fragment = ConcessionPopupFragment.create(arguments)
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.popup_fragment, fragment)
                    .commit()
        }
    }

    private fun setupDragListener() {
    }

    override fun onStart() {
        super.onStart()
        // The timer starts in onStart and is cancelled in onStop, so it runs only while the
        // activity is started, and each onStart creates a new timer.
        orderTimeOut = OrderTimeout.startTimer(supportFragmentManager, orderState, paymentSettings, null, this, false)
    }

    override fun onStop() {
        super.onStop()
        OrderTimeout.cancelTimer(orderTimeOut)
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down)
    }

    override fun handleOrderTimeOut() {
        // The timeout is reported to the caller with result code 4003 before closing.
        setResult(4003)
        finish()
    }

    /**
     * The exit animation is applied after super.finish so it replaces the default transition, for
     * both timeout and normal closes.
     */
    override fun finish() {
        super.finish()
        setExitTransition()
    }
}
