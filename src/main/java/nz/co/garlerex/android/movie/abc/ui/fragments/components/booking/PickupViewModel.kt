/*
 * Exposes a booking's pick-up number and a stream that reports changes to the pick-up component's
 * visibility.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import io.reactivex.Observable

interface PickupViewModel {

    var pickUpNumber: String

    val visibilityChangedEvent: Observable<Boolean>

    fun setup(booking: Booking)
}
