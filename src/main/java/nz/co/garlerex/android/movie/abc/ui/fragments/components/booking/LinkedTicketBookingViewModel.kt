package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * Card for the ticket booking a food order is linked to; a tap opens that booking.
 */
interface LinkedTicketBookingViewModel {

    val title: String?
    val subtitle: String?
    val imageUrl: String?
    val fallbackImageUrl: String?

    fun setup(booking: Booking)

    fun openBooking()
}
