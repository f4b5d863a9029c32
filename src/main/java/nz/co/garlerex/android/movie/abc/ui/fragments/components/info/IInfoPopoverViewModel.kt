package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import android.databinding.ObservableBoolean
import unnamed.bf
import unnamed.cpr

/**
 * R is the result type carried by actionSucceedEvent; failures carry only an optional String.
 */
interface IInfoPopoverViewModel<R> {
    val visible: ObservableBoolean
    val activityInProgress: ObservableBoolean
    val title: bf<String>
    val message: bf<String>
    val showButton: ObservableBoolean
    val buttonText: bf<String>
    val heroText: bf<String>

    fun action()
    fun dismiss()

    val visibilityChangedEvent: cpr<Boolean>
    val actionSucceedEvent: cpr<R?>
    val actionFailedEvent: cpr<String?>
}
