package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import org.jdeferred.Promise

/**
 * Allowed when the order's cinema sells food and drink; loading them fails the move.
 */
class HasConcessions(private val concessionsService: IConcessionsService,
                     private val orderState: IOrderStateReader) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> =
            concessionsService.getConcessionsForCinemaId(orderState.selectedCinemaId)
}
