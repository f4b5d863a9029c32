package nz.co.garlerex.android.movie.abc.feature.feedback

/** What the member sends from the feedback form: reply address, message and the chosen option. */
class Feedback {
    var emailAddress: String? = null
    var message: String? = null
    lateinit var option: FeedbackOption
}
