/*
 * Keeps visible in step with the button list: any change to buttons runs didUpdateButtons, which
 * sets visible to true exactly when at least one button exists. For example, adding the first
 * button flips visible from false to true.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.utils.onListChanged
import android.databinding.ObservableArrayList

open class FloatingButtonBarViewModel : IFloatingButtonBarViewModel {
    override val buttons = ObservableArrayList<ButtonModel>().apply {
        onListChanged { didUpdateButtons() }
    }

    override val visible = ObservableBoolean(false)

    override fun getButton(buttonId: Int): ButtonModel? {
        return buttons.find { it.buttonId == buttonId }
    }

    override fun removeButton(buttonId: Int) {
        // An unknown id does nothing, and only the first button with a matching id is removed.
        getButton(buttonId)?.let { buttons.remove(it) }
    }

    internal fun didUpdateButtons() {
        visible.set(buttons.isNotEmpty())
    }


}
