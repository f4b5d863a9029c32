package nz.co.garlerex.android.movie.abc.feature.feedback

/** Navigation away from the feedback form. */
interface FeedbackNavigator {
    fun showSuccessfulScreen()

    fun dismissFeedbackForm()
}
