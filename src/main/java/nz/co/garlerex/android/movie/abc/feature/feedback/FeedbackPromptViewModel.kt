/*
 * Drives the feedback prompt as a small step machine. The host view reads message, positiveText
 * and negativeText for the current step, and each click either moves to a new step through next or
 * ends the prompt through finish. next must change step before asking the prompt to redraw,
 * because the redraw reads the texts back from this step. finish turns off future asking and
 * dismisses the prompt before any navigation starts.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.FeedbackAnalyticsHelper
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * The "enjoying the app?" prompt. A yes leads on to rating the app in the store, a no to sending
 * feedback through the form (or, when the feedback service is not available, to a thank-you with
 * a single OK). Any final answer closes the prompt and stops it being asked again. Every step is
 * reported to analytics, as an order completion prompt or a menu prompt.
 */
class FeedbackPromptViewModel(
        private val stringResources: StringResources,
        private val feedbackService: FeedbackService,
        analyticsService: IAnalyticsService,
        private val prompt: FeedbackPrompt,
        private val navigator: FeedbackNavigator,
        analyticsHelper: FeedbackAnalyticsHelper?,
        isOrderCompletionPrompt: Boolean) {

    enum class Step { ENJOYING_APP, RATE_APP, SEND_FEEDBACK, THANKS }

    /**
     * A supplied helper is used as is; null builds one over the analytics service.
     */
    private val analytics = analyticsHelper ?: FeedbackAnalyticsHelper(analyticsService)

    var step = Step.ENJOYING_APP
        private set

    init {
        // The prompt kind is set before the prompt is tracked, and both happen once, at
        // construction.
        analytics.setOrderCompletionPrompt(isOrderCompletionPrompt)
        analytics.trackPrompt()
    }

    val message: String
        get() = stringResources.getString(when (step) {
            Step.ENJOYING_APP -> R.string.feedback_prompt_enjoying_app
            Step.RATE_APP -> R.string.feedback_prompt_rate_app
            Step.SEND_FEEDBACK -> R.string.feedback_prompt_send_feedback
            Step.THANKS -> R.string.feedback_prompt_thanks
        })

    val positiveText: String
        get() = stringResources.getString(when (step) {
            Step.ENJOYING_APP -> R.string.feedback_prompt_enjoying_app_yes
            Step.THANKS -> R.string.feedback_prompt_ok
            else -> R.string.feedback_prompt_sure
        })

    val negativeText: String
        get() = stringResources.getString(when (step) {
            Step.ENJOYING_APP -> R.string.feedback_prompt_enjoying_app_no
            else -> R.string.feedback_prompt_no_thanks
        })

    fun onPositiveClicked() {
        when (step) {
            Step.ENJOYING_APP -> {
                analytics.trackIsEnjoyingApp()
                next(Step.RATE_APP)
            }
            Step.RATE_APP -> {
                analytics.trackRedirectToAppStore()
                // finish runs before navigation, so the prompt is already closed and will not be
                // asked again, whatever happens in the store or the form.
                finish()
                navigator.showAppStore()
            }
            Step.SEND_FEEDBACK -> {
                analytics.trackShowFeedbackEmailForm()
                finish()
                navigator.showFeedbackForm()
            }
            Step.THANKS -> finish()
        }
    }

    fun onNegativeClicked() {
        when (step) {
            Step.ENJOYING_APP -> {
                analytics.trackIsNotEnjoyingApp()
                // Without a feedback service the flow goes straight to thanks and hides the
                // negative button, leaving OK as the only answer.
                if (feedbackService.isFeedbackServiceAvailable()) {
                    next(Step.SEND_FEEDBACK)
                } else {
                    next(Step.THANKS)
                    prompt.hideNegativeButton()
                }
            }
            Step.RATE_APP -> {
                analytics.trackDeclineAppStoreFeedback()
                finish()
            }
            Step.SEND_FEEDBACK -> {
                analytics.trackDeclineEmailFeedback()
                finish()
            }
            Step.THANKS -> finish()
        }
    }

    private fun next(nextStep: Step) {
        // The step is set first, so the texts showNextText reads belong to the new step.
        step = nextStep
        prompt.showNextText()
    }

    private fun finish() {
        feedbackService.setShouldAskForFeedback(false)
        prompt.dismiss()
    }
}
