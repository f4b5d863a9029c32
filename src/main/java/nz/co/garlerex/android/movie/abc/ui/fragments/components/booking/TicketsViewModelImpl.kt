/*
 * Builds the display strings for a booking's tickets from the booking's first session: the ticket
 * list, the price list and the loyalty points earned. Call setup before reading any of the four
 * properties, since each is lateinit and only filled there.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking

class TicketsViewModelImpl @Inject
constructor(private val stringResources: StringResources, private val currencyDisplayFormatting: CurrencyDisplayFormatting, private val mSettings: AppSettings) : TicketsViewModel {
    override lateinit var ticketsString: String
    override lateinit var pickUpNumber: String
    override lateinit var totalPurchasedPrice: String
    override lateinit var ticketLoyaltyPoints: String

    // Expects booking.sessions to hold at least one session, because only index 0 is read and an
    // empty list throws. chainId may be null when the booking has no cinema.
    override fun setup(booking: Booking) {
        val chainId = booking.cinema?.id
        val session = booking.sessions[0]
        val tickets = session.tickets
        if (tickets != null && !tickets.isEmpty()) {
            ticketsString = TicketDisplayFormatting.getTicketListForDisplay(stringResources, tickets, "\n")
        }

        // The price list is built even when tickets is null or empty, with lines joined by "\n" as
        // in the ticket list.
        this.totalPurchasedPrice = TicketDisplayFormatting.getTicketPriceListForDisplay(tickets, this.currencyDisplayFormatting, chainId, "\n")

        // A zero points value yields an empty string; any other value, for example 12.0, is
        // formatted by mSettings and put into the earned_loyalty_points text.
        ticketLoyaltyPoints = session.ticketLoyaltyPoints.let {
            when (it) {
                0.toDouble() -> ""
                else -> stringResources.getString(R.string.earned_loyalty_points, mSettings.getFormattedPoints(it))
            }
        }
    }
}
