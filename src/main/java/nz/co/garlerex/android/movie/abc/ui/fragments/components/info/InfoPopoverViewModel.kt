/*
 * Supplies the popover contract's bindable fields as fresh, empty observables, and leaves action,
 * dismiss and the three event streams to subclasses.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

abstract class InfoPopoverViewModel<R> : IInfoPopoverViewModel<R> {
    override val visible = ObservableBoolean()
    override val activityInProgress = ObservableBoolean()
    override val title = ObservableField<String>()
    override val message = ObservableField<String>()
    override val heroText = ObservableField<String>()
    override val showButton = ObservableBoolean()
    override val buttonText = ObservableField<String>()
}
