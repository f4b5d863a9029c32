package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when a selected item can be either picked up or delivered, so the order must choose.
 */
class RequiresPickupOrDeliverySelectionTransition(private val orderState: IOrderStateReader) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(orderState.selectedConcessions.anySelectedWithMultipleDeliveryOptions())
}
