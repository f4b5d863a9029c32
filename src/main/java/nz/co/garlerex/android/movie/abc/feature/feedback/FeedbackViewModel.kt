package nz.co.garlerex.android.movie.abc.feature.feedback

import io.reactivex.subjects.PublishSubject
import kotlin.Unit

/**
 * Submit results and form dismissal are delivered through subjects.
 */
interface FeedbackViewModel {

    fun dispose()

    fun init()

    fun submit()

    fun getSubmitSuccess(): PublishSubject<Unit>

    fun getSubmitFailed(): PublishSubject<String>

    fun getDismissForm(): PublishSubject<Unit>
}
