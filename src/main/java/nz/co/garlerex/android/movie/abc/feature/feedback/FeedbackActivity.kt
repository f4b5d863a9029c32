/*
 * Hosts the feedback form: it binds an injected view model to the layout and sends that view
 * model's submit failure, success and dismiss streams to a snackbar and a navigator. It also keeps
 * metric-affecting spans out of the message field. Subscriptions are made in onStart and dropped
 * in onStop, which also disposes the view model, so each start calls init again and subscribes
 * again. Enter and exit slide animations wrap creation and finish.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.style.MetricAffectingSpan
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.disposables.CompositeDisposable

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.signup.SimpleTextWatcher
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.ui.services.IContentView
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter

class FeedbackActivity : ForegroundActivity(), IContentView {

    @BindView(R.id.form_feedback_detail)
    lateinit var editTextMessage: EditText

    private val uiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
    internal val snackBarPresenter = Injection.getInjector().getInstance(ISnackbarPresenter::class.java)
    /**
     * Resolved from the injector when the activity is constructed, before onCreate runs
     * injectMembers.
     */
    private var viewModel = Injection.getInjector().getInstance(FeedbackViewModelImpl::class.java)

    private var disposables = CompositeDisposable()

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var feedbackNavigator: FeedbackNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.getInjector().injectMembers(this)

        // Rotation follows the sensor only when the settings allow it; otherwise the screen is
        // locked to portrait.
        requestedOrientation = if (uiFlowSettings.rotationEnabled) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setEnterTransition()
        // Set before super.onCreate and setContentView so the inflated views pick up the
        // configured theme.
        setTheme(uiFlowSettings.themeId)
        super.onCreate(savedInstanceState)

        this.feedbackNavigator = FeedbackNavigatorImpl(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.viewModel = viewModel

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run after setContentView so that editTextMessage can be found in the inflated
        // layout.
        ButterKnife.bind(this)

        // Strip formatting spans so the message stays plain text
        editTextMessage.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Scans the whole text on each change, so spans brought in by pasting are removed
                // too.
                for (span in editable.getSpans(0, editable.length, MetricAffectingSpan::class.java)) {
                    editable.removeSpan(span)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // A disposed CompositeDisposable cannot be reused, so after onStop has disposed it, a
        // fresh one is needed here.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }

        viewModel.init()

        // Each failure shows its message with a retry action that calls submit again.
        disposables.add(viewModel.submitFailed.subscribe { message ->
            snackBarPresenter.showSnackbar(message, R.string.tap_to_retry) { v -> viewModel.submit() }
        })

        disposables.add(viewModel.submitSuccess.subscribe { feedbackNavigator.showSuccessfulScreen() })

        disposables.add(viewModel.dismissForm.subscribe { feedbackNavigator.dismissFeedbackForm() })
    }

    override fun onStop() {
        disposables.dispose()
        // Disposed after the subscriptions are dropped; onStart calls init again when the activity
        // returns.
        viewModel.dispose()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar up arrow closes the form through finish, so the exit transition plays.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the exit animation replaces the default closing
        // transition.
        setExitTransition()
    }

    override fun shouldCheckUpcomingBooking(): Boolean {
        return true
    }

    override fun getMainContentView(): View {
        return binding.mainContent
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.lateral_enter, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.lateral_exit)
    }

    companion object {

        fun launchFeedbackActivity(parentActivity: Activity) {
            val intent = Intent(parentActivity, FeedbackActivity::class.java)
            // Started for a result under request code 9999, which the parent activity can match in
            // its result callback.
            parentActivity.startActivityForResult(intent, 9999)
        }
    }
}
