package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when the food is ordered for an existing booking, to be brought to its seats.
 */
class IsFoodAndDrinkModeWithDeliveryToExistingBooking(private val orderState: IOrderStateReader) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(orderState.isFoodAndDrinkFromExistingBooking)
}
