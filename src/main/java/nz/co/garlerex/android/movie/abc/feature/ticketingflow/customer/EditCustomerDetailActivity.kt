/*
 * Hosts EditCustomerDetailFragment on a screen of its own for editing customer details. onCreate
 * injects settings and sets orientation and theme before it inflates the layout. It then sets up a
 * toolbar whose navigation icon acts as back, and it adds the fragment only on a fresh start.
 * Custom enter and exit animations wrap the screen, with the exit animation applied in finish.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer

import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityEditCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import javax.inject.Inject

class EditCustomerDetailActivity : ForegroundActivity() {

  @Inject
  private lateinit var uiFlowSettings: UiFlowSettings

  private lateinit var binding: ActivityEditCustomerDetailBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must come before uiFlowSettings is read on the next lines, or the lateinit access
    // throws.
    Injection.getInjector().injectMembers(this)
    requestedOrientation = if (uiFlowSettings.rotationEnabled) {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR
    } else {
      ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    // The theme is set before setContentView so that the inflated layout picks it up.
    setTheme(uiFlowSettings.themeId)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_customer_detail)

    configureToolbar()
    this.setEnterTransition()

    // On recreation the fragment manager restores the existing fragment, so adding another one
    // here would stack a duplicate.
    if (savedInstanceState == null) {
      val fragment = EditCustomerDetailFragment()
      supportFragmentManager.beginTransaction()
          .replace(R.id.customerDetailContainer, fragment)
          .commit()
    }
  }

  override fun onPromptForUpcomingBooking(bookingId: String) {

  }

  public override fun finish() {
    super.finish()
    this.setExitTransition()
  }

  private fun configureToolbar() {
    val closeIcon = ContextCompat.getDrawable(this, 2131230942)
    // mutate keeps the colour filter from changing the shared drawable instance that other users
    // of the same resource get.
    closeIcon?.mutate()?.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)

    val toolbar = binding.toolbar
    toolbar.title = getString(2131689724)
    toolbar.navigationIcon = closeIcon
    toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  private fun setEnterTransition() {
    overridePendingTransition(2130771985, android.R.anim.fade_out)
  }

  private fun setExitTransition() {
    overridePendingTransition(android.R.anim.fade_in, 2130771989)
  }
}
