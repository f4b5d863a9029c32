/*
 * Exposes bindable footer texts and a commit flag that starts false. A commit() call is turned
 * into an emission of the footer itself on a publish subject.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.base

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import io.reactivex.subjects.PublishSubject

class ConcessionFooterViewModel : IConcessionFooterViewModel {
    override val commitButtonLabel = ObservableField<String>()
    override val commitAllowed = ObservableBoolean(false)
    override val totalPrice = ObservableField<String>()
    override val totalPointsPrice = ObservableField<String>()

    override val totalSaving = ObservableField<String>()

    /**
     * A PublishSubject delivers only to observers already subscribed, so a commit made before
     * anyone subscribes reaches no one.
     */
    override val commitEvent = PublishSubject.create<IConcessionFooterViewModel>()

    override fun commit() {
        commitEvent.onNext(this)
    }
}
