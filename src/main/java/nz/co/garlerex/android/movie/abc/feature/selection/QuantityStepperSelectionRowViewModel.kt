/*
 * A stepper row model whose quantity starts at 0 and whose maxReached and isParentSelection start
 * false. Its buttons only publish the row on incrementEvent or decrementEvent, leaving those
 * values to be set elsewhere.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import io.reactivex.subjects.PublishSubject

class QuantityStepperSelectionRowViewModel<T>(override val target: T) : DetailRowViewModel(), IQuantityStepperSelectionRowViewModel<T> {

    override val rowType: DetailRowType = DetailRowType.QUANTITY_STEPPER_SELECTION
    override val incrementEvent = PublishSubject.create<IQuantityStepperSelectionRowViewModel<T>>()
    override val decrementEvent = PublishSubject.create<IQuantityStepperSelectionRowViewModel<T>>()
    override val quantity = ObservableInt()
    override val maxReached = ObservableBoolean(false)
    override val isParentSelection = ObservableBoolean(false)

    /**
     * This method reads neither quantity nor maxReached, so it emits even when the limit is
     * flagged.
     */
    override fun increment() {
        incrementEvent.onNext(this)
    }
    override fun decrement() {
        decrementEvent.onNext(this)
    }
}
