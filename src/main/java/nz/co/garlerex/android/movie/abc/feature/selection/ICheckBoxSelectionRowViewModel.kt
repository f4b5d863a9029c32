/*
 * A contract for checkbox rows: a target item, observable selected and enabled state, and streams
 * that report requests to select or deselect the row.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import io.reactivex.Observable

interface ICheckBoxSelectionRowViewModel<T> : IDetailRowViewModel {
    val target: T
    val selected: ObservableBoolean
    val enabled: ObservableBoolean
    val incrementEvent: Observable<ICheckBoxSelectionRowViewModel<T>>
    val decrementEvent: Observable<ICheckBoxSelectionRowViewModel<T>>
    fun onTap()
}
