package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when the order's food is to be picked up: any delivery mode but 1 (delivery to the
 * seats), as bookings read it.
 */
class IsConcessionListOptionPickUpSelected(private val orderState: IOrderStateReader) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(orderState.concessionDeliveryMode != 1)
}
