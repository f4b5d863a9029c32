/*
 * A synchronous flow condition. It asks the seating data whether the order's session uses
 * allocated seats and wraps the answer in an already-resolved promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when the order's session has allocated seating, so seats are picked.
 */
class UseSeatSelectionTransition(private val orderState: IOrderStateReader,
                                 private val seatingData: SeatingData) : Transition {

    /**
     * The session id is read from the order at each check, so a changed session is seen on the
     * next move.
     */
    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(seatingData.isAllocatedSeating(orderState.indexingSessionId))
}
