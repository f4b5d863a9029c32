/*
 * A checkbox row model that turns taps into increment or decrement events carrying the row itself;
 * it never changes selected, so that flag must be set elsewhere.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import io.reactivex.subjects.PublishSubject

class CheckBoxSelectionRowViewModel<T>(override val target: T) : DetailRowViewModel(), ICheckBoxSelectionRowViewModel<T> {

    override val rowType: DetailRowType = DetailRowType.CHECKBOX_SELECTION
    override val selected = ObservableBoolean(false)
    override val enabled = ObservableBoolean(true)
    override val incrementEvent = PublishSubject.create<ICheckBoxSelectionRowViewModel<T>>()
    override val decrementEvent = PublishSubject.create<ICheckBoxSelectionRowViewModel<T>>()

    /**
     * An unselected row emits on incrementEvent and a selected one on decrementEvent; enabled is
     * not checked here.
     */
    override fun onTap() {
        if (!selected.get()) {
            incrementEvent.onNext(this)
        } else {
            decrementEvent.onNext(this)
        }
    }
}
