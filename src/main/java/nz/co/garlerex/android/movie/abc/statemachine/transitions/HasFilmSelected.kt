package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when the order already has a film, so only its sessions are left to pick.
 */
class HasFilmSelected(private val orderState: IOrderStateReader) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(!orderState.selectedFilmId.isNullOrEmpty())
}
