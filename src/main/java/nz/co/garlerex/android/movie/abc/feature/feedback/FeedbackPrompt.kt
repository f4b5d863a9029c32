package nz.co.garlerex.android.movie.abc.feature.feedback

/** The host of the feedback prompt, told by its view model how the prompt changes. */
interface FeedbackPrompt {
    fun dismiss()

    fun showNextText()

    fun hideNegativeButton()
}
