/*
 * A radio row model that turns taps into select or deselect events carrying the row itself; it
 * never changes selected itself.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import io.reactivex.subjects.PublishSubject

class RadioSelectionRowViewModel<T>(override val target: T) : DetailRowViewModel(), IRadioSelectionRowViewModel<T> {

    override val rowType: DetailRowType = DetailRowType.RADIO_SELECTION
    override val selected = ObservableBoolean(false)
    override val enabled = ObservableBoolean(true)
    override val incrementEvent = PublishSubject.create<IRadioSelectionRowViewModel<T>>()
    override val decrementEvent = PublishSubject.create<IRadioSelectionRowViewModel<T>>()

    /**
     * An unselected row emits on incrementEvent and a selected one on decrementEvent, whatever
     * enabled holds.
     */
    override fun onTap() {
        if (!selected.get()) {
            incrementEvent.onNext(this)
        } else {
            decrementEvent.onNext(this)
        }
    }
}
