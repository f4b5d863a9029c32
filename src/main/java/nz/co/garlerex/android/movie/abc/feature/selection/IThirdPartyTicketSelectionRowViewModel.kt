/*
 * A contract for a third-party ticket row that wraps a detail row model, may carry a
 * ThirdPartyTicketsViewModel and publishes add requests on addEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import io.reactivex.Observable

interface IThirdPartyTicketSelectionRowViewModel {
    val maxReached: ObservableBoolean
    val detailModel: IDetailRowViewModel
    val ticketsModel: ThirdPartyTicketsViewModel?
    val addEvent: Observable<IThirdPartyTicketSelectionRowViewModel>
    fun onAdd()
}
