package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import android.databinding.ObservableBoolean
import unnamed.bf

/**
 * Holds the shared observable state; subclasses still supply action, dismiss and the three events.
 */
abstract class InfoPopoverViewModel<R> : IInfoPopoverViewModel<R> {
    override val visible = ObservableBoolean()
    override val activityInProgress = ObservableBoolean()
    override val title = bf<String>()
    override val message = bf<String>()
    override val heroText = bf<String>()
    override val showButton = ObservableBoolean()
    override val buttonText = bf<String>()
}
