/*
 * Feedback form contract: init, dispose and submit, with subjects emitting success, failure
 * messages and form dismissal.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import io.reactivex.subjects.PublishSubject
import kotlin.Unit

interface FeedbackViewModel {

    fun dispose()

    fun init()

    fun submit()

    val submitSuccess: PublishSubject<Unit>

    val submitFailed: PublishSubject<String>

    val dismissForm: PublishSubject<Unit>
}
