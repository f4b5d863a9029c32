package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import unnamed.cpr

/**
 * Both events emit the row itself, so a subscriber can reach its target.
 */
interface ICheckBoxSelectionRowViewModel<T> : IDetailRowViewModel {
    val target: T
    val selected: ObservableBoolean
    val enabled: ObservableBoolean
    val incrementEvent: cpr<ICheckBoxSelectionRowViewModel<T>>
    val decrementEvent: cpr<ICheckBoxSelectionRowViewModel<T>>
    fun onTap()
}
