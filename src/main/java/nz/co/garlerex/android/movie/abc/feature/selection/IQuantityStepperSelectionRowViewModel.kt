/*
 * A contract for a stepper row showing a quantity for its target. In
 * QuantityStepperSelectionRowViewModel, increment and decrement only publish the row on the
 * matching stream.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import io.reactivex.Observable

interface IQuantityStepperSelectionRowViewModel<T> : IDetailRowViewModel {
    val target: T
    val quantity: ObservableInt
    val maxReached: ObservableBoolean
    val isParentSelection: ObservableBoolean
    val incrementEvent: Observable<IQuantityStepperSelectionRowViewModel<T>>
    val decrementEvent: Observable<IQuantityStepperSelectionRowViewModel<T>>
    fun increment()
    fun decrement()
}
