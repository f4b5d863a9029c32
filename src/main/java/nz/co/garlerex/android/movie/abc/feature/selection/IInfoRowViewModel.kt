package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import unnamed.bf
import unnamed.cpr

/**
 * A tap emits the row itself through tapEvent.
 */
interface IInfoRowViewModel : IDetailRowViewModel {
    val tapEvent: cpr<IInfoRowViewModel>
    val icon: bf<Drawable>
    fun onTap()
}
