/*
 * Contract for showing a booking's cinema, screen and seats, with the seats grouped per row as
 * BookingRowSpec entries that can each be expanded.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

interface CinemaInformationViewModel {

	val cinemaName: CharSequence

	val screenName: String

	var seats: List<BookingRowSpec>

	fun setup(booking: Booking)

	fun showCinemaDetails()

	fun expand(rowSpec: BookingRowSpec)
}
