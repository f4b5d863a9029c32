/*
 * Contract pairing a booking with its linked booking, showing title, subtitle and barcode text and
 * offering an openBooking action.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

interface LinkedConcessionBookingViewModel {

	val title: String
	val subtitle: String
	val barcode: String

	fun setup(booking: Booking, linkedBooking: Booking)

	fun openBooking()
}
