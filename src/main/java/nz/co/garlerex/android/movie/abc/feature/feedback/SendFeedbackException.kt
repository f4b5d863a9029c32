/*
 * Exception that requires a non-null message and passes it to its superclass.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

class SendFeedbackException(override val message: String) : Exception(message)
