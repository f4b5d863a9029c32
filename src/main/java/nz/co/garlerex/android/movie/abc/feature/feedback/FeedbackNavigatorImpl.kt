package nz.co.garlerex.android.movie.abc.feature.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Feedback navigation from an activity: the feedback form is an activity of its own, which closes
 * with RESULT_OK once feedback was sent and RESULT_CANCELED when it is dismissed.
 */
class FeedbackNavigatorImpl(private val activity: Activity) : FeedbackNavigator {

    override fun showSuccessfulScreen() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun dismissFeedbackForm() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun showFeedbackForm() {
        FeedbackActivity.launchFeedbackActivity(activity)
    }

    /**
     * The app's page in the store app, or on the store's web site without a store app.
     */
    override fun showAppStore() {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
