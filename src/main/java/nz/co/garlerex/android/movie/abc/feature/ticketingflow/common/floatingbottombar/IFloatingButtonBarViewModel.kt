/*
 * Defines the view model a FloatingButtonBarView binds to: an observable button list, a visibility
 * flag, and lookup and removal of buttons by id.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.databinding.ObservableBoolean
import android.databinding.ObservableList

interface IFloatingButtonBarViewModel {
    val buttons: ObservableList<ButtonModel>
    val visible: ObservableBoolean
    fun getButton(buttonId: Int): ButtonModel?
    fun removeButton(buttonId: Int)
}
