/*
 * A contract for radio rows with the same shape as the checkbox row: a target, selected and
 * enabled flags, and streams for select and deselect requests.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import io.reactivex.Observable

interface IRadioSelectionRowViewModel<T> : IDetailRowViewModel {
    val target: T
    val selected: ObservableBoolean
    val enabled: ObservableBoolean
    val incrementEvent: Observable<IRadioSelectionRowViewModel<T>>
    val decrementEvent: Observable<IRadioSelectionRowViewModel<T>>
    fun onTap()
}
