/*
 * Contract for a collapsed cinema summary whose expand call is reported to subscribers through
 * getExpandEvent.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import io.reactivex.Observable

interface CinemaInformationCollapsedViewModel {

	val information: CharSequence

	fun expand()

	fun setup(booking: Booking)

	fun getExpandEvent(): Observable<String>

}
