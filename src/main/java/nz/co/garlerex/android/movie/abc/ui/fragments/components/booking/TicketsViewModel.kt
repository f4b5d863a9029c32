package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The tickets section of a booking's details: the tickets, their total price and the loyalty
 * points they earned, as display strings.
 */
interface TicketsViewModel {

    val ticketsString: String
    val pickUpNumber: String
    val totalPurchasedPrice: String
    val ticketLoyaltyPoints: String

    fun setup(booking: Booking)
}
