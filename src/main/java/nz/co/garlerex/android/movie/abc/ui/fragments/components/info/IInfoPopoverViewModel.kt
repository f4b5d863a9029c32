/*
 * Defines the contract for an info popover: bindable visibility, progress, title, message, hero
 * text and button state; action and dismiss commands; and event streams for visibility changes,
 * action results of type R and failure messages.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import io.reactivex.Observable

interface IInfoPopoverViewModel<R> {
    val visible: ObservableBoolean
    val activityInProgress: ObservableBoolean
    val title: ObservableField<String>
    val message: ObservableField<String>
    val showButton: ObservableBoolean
    val buttonText: ObservableField<String>
    val heroText: ObservableField<String>

    fun action()
    fun dismiss()

    val visibilityChangedEvent: Observable<Boolean>
    val actionSucceedEvent: Observable<R?>
    val actionFailedEvent: Observable<String?>
}
