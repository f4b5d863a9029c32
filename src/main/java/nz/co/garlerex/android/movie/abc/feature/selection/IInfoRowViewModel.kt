/*
 * A contract for an info row with an observable icon whose taps are published on tapEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import android.databinding.ObservableField
import io.reactivex.Observable

interface IInfoRowViewModel : IDetailRowViewModel {
    val tapEvent: Observable<IInfoRowViewModel>
    val icon: ObservableField<Drawable>
    fun onTap()
}
