/*
 * Builds the price label for a session ticket type. Without a discount, it formats the base price
 * plus the fee service's override. With a discount, it puts the discounted price into a string
 * template and shrinks the text around that price.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString
import java.util.regex.Pattern
import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

fun SessionTicketType.formatPriceLabel(stringResources: StringResources,
                     currencyDisplayFormatting: CurrencyDisplayFormatting,
                     feeService: FeeService,
                     cinemaId: String): CharSequence = if (discount == null) {
    currencyDisplayFormatting.formatCurrency(cinemaId, PriceInCents + feeService.feeOverride)
} else {
    val discountPrice = currencyDisplayFormatting.formatCurrency(cinemaId, discount.PriceToUseInCents)
    val ticketText = stringResources.getString(R.string.ticket_with_discount_format, discountPrice)
    // The greedy groups split the label into the text before the last occurrence of the price, the
    // price itself, and the text after it. Quoting makes symbols in the price, such as a dot or a
    // dollar sign, match literally.
    val matchResult = Regex("(.*)(" + Pattern.quote(discountPrice) + ")(.*)").find(ticketText)
    val str = SpannableString(ticketText)
    str.applySmallerSize(matchResult?.groups?.get(1)?.range)
    str.applySmallerSize(matchResult?.groups?.get(3)?.range)
    str
}
