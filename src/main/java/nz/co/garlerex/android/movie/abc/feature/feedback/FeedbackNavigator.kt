package nz.co.garlerex.android.movie.abc.feature.feedback

/** Navigation away from the feedback form and the feedback prompt. */
interface FeedbackNavigator {
    fun showSuccessfulScreen()

    fun dismissFeedbackForm()

    fun showFeedbackForm()

    fun showAppStore()
}
