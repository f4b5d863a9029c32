/*
 * Contract for a cinema summary without allocated seats, exposing the cinema name and the screen
 * text as observable fields that setup fills.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.observables.ObservableField

interface CinemaUnallocatedSeatsViewModel {
	fun setup(booking: Booking)
	fun showCinemaDetail()
	val cinemaName: ObservableField<SpannableString>
	val screenName: ObservableField<String>
}
