/*
 * Holds one third-party ticket row's state and reports add requests by emitting the row itself, so
 * listeners know which row asked.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import io.reactivex.subjects.PublishSubject

class ThirdPartyTicketSelectionRowViewModel : IThirdPartyTicketSelectionRowViewModel {

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var ticketsModel: ThirdPartyTicketsViewModel
    override val detailModel: DetailRowViewModel = DetailRowViewModel()
    override val maxReached: ObservableBoolean = ObservableBoolean()
    override val addEvent: PublishSubject<IThirdPartyTicketSelectionRowViewModel> = PublishSubject.create()

    override fun onAdd() {
        // A PublishSubject does not replay, so only current subscribers see this event.
        addEvent.onNext(this)
    }
}
