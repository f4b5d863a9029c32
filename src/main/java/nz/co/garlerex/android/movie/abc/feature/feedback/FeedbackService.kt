/*
 * Contract for sending feedback as a Completable, reading and storing the reminder and
 * ask-for-feedback flags, checking availability through a jdeferred promise and building a
 * properties map.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import org.jdeferred.Promise

import io.reactivex.Completable

interface FeedbackService {

    fun isFeedbackServiceAvailable(): Boolean
    fun sendFeedback(feedback: Feedback): Completable
    fun shouldShowReminder(): Boolean
    fun shouldAskForFeedback(): Boolean

    fun setShouldAskForFeedback(ask: Boolean)
    fun setShouldShowReminder(show: Boolean)

    fun getFeedbackAvailability(): Promise<Void, String?, String>

    fun createPropertiesMap(): Map<String, String>
}
