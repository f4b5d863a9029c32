/*
 * Turns a list of booked concession items into display texts for one booking row: a title,
 * details, loyalty points, a price and an image URL. setup must run before any getter, because the
 * text fields are lateinit and reading them earlier throws. setup totals quantity, loyalty points
 * and cost over every item, but takes the description, details and image only from the first item.
 * The private builders produce those texts, and the modifier extension builds the summary when the
 * first item has none.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingModifier
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import unnamed.BaseViewModel
import unnamed.StringUtils2

class BookingDetailConcessionViewModel
@Inject constructor(private val stringResources: StringResources,
                    private val cdnUrlFactory: ICdnUrlFactory,
                    private val loyaltySettings: LoyaltySettings,
                    private val currencyDisplayFormatting: CurrencyDisplayFormatting) : BaseViewModel(), IBookingDetailConcessionViewModel {

    private lateinit var titleText: String
    private lateinit var detailsText: String
    private lateinit var loyaltyPointsText: String
    private lateinit var priceText: String
    private var shouldShowDetail: Boolean = false

    // Holds a copy of the last list passed to setup, so getImageUrl later reads the same items.
    private val itemsList = ArrayList<BookingConcession>()

    override fun setup(booking: Booking, concessionsList: List<BookingConcession>) {
        itemsList.clear()
        itemsList.addAll(concessionsList)

        // With an empty list every text is cleared, details are hidden and getImageUrl returns null.
        if (itemsList.isEmpty()) {
            titleText = ""
            detailsText = ""
            loyaltyPointsText = ""
            priceText = ""
            shouldShowDetail = false
            return
        }

        val concession = concessionsList[0]
        // Net quantity is booked minus refunded, summed over all items; for example, items booked
        // 3 with 1 refunded and booked 2 with 0 refunded give 4.
        val quantity = itemsList.fold(0, { acc, c -> acc + c.quantityBooked - c.quantityRefunded })

        titleText = stringResources.getString(R.string.concessions_detail_format, quantity, concession.description)
        detailsText = buildConcessionDetails(concession, quantity)
        loyaltyPointsText = buildLoyaltyPoints(itemsList.sumByDouble { it.totalLoyaltyPointsCost })

        // Details are shown only when the summary, seat lines or comment produced some text.
        shouldShowDetail = !detailsText.isEmpty()
        // Price is the sum of costInCents across all items, formatted for the booking's cinema id,
        // which may be null.
        priceText = buildPrice(booking.cinema?.id, itemsList.sumBy { it.costInCents })
    }

    override fun getTitle(): CharSequence {
        return titleText
    }

    override fun getDetails(): CharSequence {
        return detailsText
    }

    override fun getPrice(): CharSequence {
        return priceText
    }

    override fun getEditable(): Boolean = false

    override fun edit() {
    }

    override fun getShowDetails(): Boolean {
        return shouldShowDetail
    }

    override fun getLoyaltyPoints(): CharSequence {
        return loyaltyPointsText
    }

    private fun buildConcessionDetails(concession: BookingConcession, quantity: Int): String {
        val sb = StringBuilder()

        // A non-empty summary is used as is; otherwise one is built from the modifiers, scaled by
        // the net quantity.
        val concessionDetails = if (StringUtils2.isEmpty(concession.summary)) {
            buildSummary(concession, quantity)
        } else {
            concession.summary
        }
        sb.append(concessionDetails)

        // Seat lines are added only for delivery option 1 when a seat list is present, one line
        // per seat.
        if (concession.deliveryOption == 1 && concession.deliverySeats != null) {
            for (seat in concession.deliverySeats) {
                val value = stringResources.getString(R.string.delivery_at_row_seat, seat.row, seat.seat)
                // A newline goes in only after some text exists, so the result never starts with a
                // blank line.
                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                sb.append(value)
            }
        }

        if (!StringUtils2.isEmpty(concession.comment)) {
            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            sb.append(concession.comment)
        }

        return sb.toString()
    }

    private fun buildSummary(concession: BookingConcession, quantity: Int): String {
        // The format string is fetched without arguments and is filled once per modifier in
        // getConcessionModifiers.
        val concessionDetailFormat = stringResources.getString(R.string.concessions_detail_format)
        return concession.modifiers.getConcessionModifiers(quantity, concessionDetailFormat, ", ")
    }

    private fun buildLoyaltyPoints(points: Double): String {
        var value = ""
        // Zero or negative totals yield an empty string rather than a formatted zero.
        if (points > 0) {
            value = stringResources.getString(R.string.loyalty_points, loyaltySettings.getFormattedPoints(points))
        }
        return value
    }

    override fun getImageUrl(): String? {
        if (itemsList.isEmpty()) {
            return null
        }
        // The first item's hopk is preferred over its itemId, and with neither the result is null;
        // either way the image is requested at 150 by 150.
        val url = if (!itemsList[0].hopk.isNullOrEmpty()) {
            cdnUrlFactory.createUrlForBookingConcessionImage(itemsList[0].hopk).setSize(150, 150).toString()
        } else if (itemsList[0].itemId != null) {
            cdnUrlFactory.createUrlForBookingConcessionImage(itemsList[0].itemId).setSize(150, 150).toString()
        } else {
            null
        }
        return url
    }

    override fun getFallbackImageUrl(): String? {
        return null
    }

    private fun buildPrice(cinemaId: String?, priceCents: Int): String {
        val formatted = currencyDisplayFormatting.formatCurrency(cinemaId, priceCents.toLong())
        return formatted
    }

    // Destructures each modifier into its first and third components, skips modifiers with a
    // quantity of zero or less, and joins the rest with the separator. For example, a modifier
    // quantity of 2 on a net quantity of 3 is formatted with 6.
    private fun List<BookingModifier>.getConcessionModifiers(quantity: Int, format: String, separator: String): String {
        val buffer = StringBuilder()

        for ((key, _, modifierQuantity) in this) {
            if (modifierQuantity > 0) {
                if (buffer.isNotEmpty()) {
                    buffer.append(separator)
                }
                val item = String.format(format, modifierQuantity * quantity, key)
                buffer.append(item)
            }
        }

        val returnString = buffer.toString()

        return returnString
    }
}
