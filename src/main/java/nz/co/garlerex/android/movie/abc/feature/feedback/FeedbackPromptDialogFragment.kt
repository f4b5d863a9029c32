/*
 * Hosts the feedback prompt in a dialog. onCreateView builds the prompt view and gives it a view
 * model wired to injected services, to this fragment as the prompt and to a navigator over the
 * host activity. The view model's calls come back here and are passed on to the view.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * The feedback prompt as a dialog, opened from the menu's "Leave feedback".
 */
class FeedbackPromptDialogFragment : DialogFragment(), FeedbackPrompt {

    private var promptView: FeedbackPromptView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val injector = Injection.getInjector()
        val view = FeedbackPromptView(inflater.context)
        // Null lets the view model build its own analytics helper, and false marks this as a menu
        // prompt rather than an order completion prompt; activity!! throws if the fragment is not
        // attached.
        view.setViewModel(FeedbackPromptViewModel(
                injector.getInstance(StringResources::class.java),
                injector.getInstance(FeedbackService::class.java),
                injector.getInstance(IAnalyticsService::class.java),
                this, FeedbackNavigatorImpl(activity!!), null, false))
        promptView = view
        return view
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun showNextText() {
        // Does nothing before onCreateView has stored the view.
        promptView?.showNextText()
    }

    override fun hideNegativeButton() {
        promptView?.hideNegativeButton()
    }

    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field.
         */
        @JvmField
        val TAG: String = FeedbackPromptDialogFragment::class.java.simpleName
    }
}
