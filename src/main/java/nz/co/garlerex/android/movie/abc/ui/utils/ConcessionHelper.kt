/*
 * Builds the display text for a concession's price, discount, loyalty points and quantity limit.
 * An item that is an alternate parent stands for a group of alternates, so most functions take
 * their value from the alternates instead: the lowest price, the biggest discount saving or the
 * lowest points cost. getPromotionText chooses between the discount text and the points text, and
 * formatPriceLabel returns a SpannableString when extra wording surrounds the price.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import unnamed.Concession as ConcessionBase
import unnamed.ConcessionItem
import unnamed.ConcessionItemAlternate
import unnamed.ConcessionModifier
import java.util.regex.Pattern

/**
 * Math.round on a Double rounds half up to a Long, which is then narrowed to Int; for example,
 * 12.5 becomes 13.
 */
private fun Double.mathRound(): Int = Math.round(this).toInt()

/**
 * Returns null unless the item is a parent or showPrice is set. A discount, or a parent whose
 * children differ in price, gives a formatted string with smaller text around the price; otherwise
 * the result is the bare price.
 */
fun ConcessionBase.formatPriceLabel(
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cinemaId: String
): CharSequence? {

    val priceText: String
    val priceWithAdjustments: CharSequence?

    val isParent = (this as? ConcessionItem)?.isAlternateParent() ?: false
    val priceToUseInCents = when (isParent) {
        true -> (this as ConcessionItem).getLowestAlternatePrice()
        false -> priceInCents
    }

    priceText = currencyDisplayFormatting.formatCurrency(cinemaId, priceToUseInCents.toInt())

    val isDiscountAvailable = hasDiscount()
    // The !! cannot fail here, because && only reaches the cast once isParent has shown this is a
    // ConcessionItem.
    val hasAdditionalCost = isParent && !(this as? ConcessionItem)!!.isChildrenHaveSamePrice()

    if (isParent || showPrice) {
        if (isDiscountAvailable || hasAdditionalCost) {
            // A non-parent reaches this line only when it has a discount, and it uses
            // pos_concession_price; every parent uses the other format.
            val format = if (isDiscountAvailable && !isParent) R.string.pos_concession_price else 2131689660
            val stringWithAdjustments = stringResources.getString(format, priceText)
            // Text before and after the price is shown smaller
            val regex = "(.*)(${Pattern.quote(priceText)})(.*)".toRegex()
            // Pattern.quote makes characters such as $ and . in the price match literally, and the
            // greedy first group means the last copy of the price is the one matched. With no
            // match, no spans are applied.
            val matchResult = regex.find(stringWithAdjustments)
            val adjustmentsSpannable = SpannableString(stringWithAdjustments)
            adjustmentsSpannable.applySmallerSize(matchResult?.groups?.get(1)?.range)
            adjustmentsSpannable.applySmallerSize(matchResult?.groups?.get(3)?.range)
            priceWithAdjustments = adjustmentsSpannable
        } else {
            priceWithAdjustments = priceText
        }
    } else {
        priceWithAdjustments = null
    }
    return priceWithAdjustments
}

/**
 * For a parent, the text comes from the discounted alternate with the largest saving; for example,
 * savings of 500−400=100 and 600−450=150 cents pick the second. The result is null when no
 * alternate has a discount.
 */
fun ConcessionBase.getBestDiscountText(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId: String): String? {

    var discountText: String? = null

    val isParent = (this as? ConcessionItem)?.isAlternateParent() ?: false

    if (isParent) {
        discountText = (this as ConcessionItem).AlternateItems.filter { it.hasDiscount() }
                // Sort descending the difference between price before discount and price after discount
                .sortedByDescending { (it.retailPriceInCents ?: 0) - (it.discountInfo?.PriceToUseInCents ?: 0) }.firstOrNull()?.getDiscountText(stringResources, currencyDisplayFormatting, cinemaId)
    } else {
        discountText = getDiscountText(stringResources, currencyDisplayFormatting, cinemaId)
    }
    return discountText

}

fun ConcessionBase.getDiscountText(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId: String): String? {

    var discountTextRes: String? = null

    val discountType = discountInfo?.DiscountType

    // Type 2 rounds the value, so 12.5 shows as 13%. Type 1 formats retail minus price, so 500 and
    // 400 cents give 100. Type 3 formats DiscountValue truncated to a Long. Any other type, or no
    // discount info, returns null.
    if (discountType == 2) {
        // Percentage
        discountTextRes = stringResources.getString(R.string.pos_concession_discount_pc, "${discountInfo!!.DiscountValue.mathRound()}%")
    } else if (discountType == 1) {
        // Amount off the retail price
        discountTextRes = stringResources.getString(R.string.pos_concession_discount_pc, currencyDisplayFormatting.formatCurrency(cinemaId, (retailPriceInCents - priceInCents!!)))
    } else if (discountType == 3) {
        // Discount value as a currency amount
        discountTextRes = stringResources.getString(R.string.pos_concession_discount_pc, currencyDisplayFormatting.formatCurrency(cinemaId, (discountInfo!!.DiscountValue.toLong())))
    }

    return discountTextRes
}

/**
 * A discount takes precedence over recognition; when there is neither, the result is null.
 */
fun ConcessionBase.getPromotionText(
        loyaltySettings: LoyaltySettings,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cinemaId: String
): String? = when {
    hasDiscount() -> getBestDiscountText(stringResources, currencyDisplayFormatting, cinemaId)
    hasRecognition() -> getRecognitionText(loyaltySettings, stringResources, currencyDisplayFormatting, cinemaId)
    else -> null
}

/**
 * A parent reports the lowest points cost among the alternates that have recognition, wrapped in a
 * further format, and gets null if none has recognition. Any other item with recognition shows its
 * points cost when that cost is positive, and its maximum quantity otherwise.
 */
fun ConcessionBase.getRecognitionText(
        loyaltySettings: LoyaltySettings,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cinemaId: String
): String? {
    val isParent = (this as? ConcessionItem)?.isAlternateParent() ?: false

    if (isParent) {
        var maxPointsCost: Double? = null

        // Find best option ie lowest points cost
        if ((this as ConcessionItem).AlternateItems[0].hasRecognition()) {
            maxPointsCost = (this as ConcessionItem).AlternateItems[0].recognitionPointsCost
        }

        for (item in (this as ConcessionItem).AlternateItems) {
            // Despite its name, maxPointsCost keeps the minimum: costs of 300 and then 200 leave
            // 200.
            if (item.hasRecognition() && (maxPointsCost == null || maxPointsCost > item.recognitionPointsCost!!)) {
                maxPointsCost = item.recognitionPointsCost
            }
        }

        if (maxPointsCost != null) {
            val pointsText = stringResources.getString(
                    R.string.pos_concession_points_v3,
                    loyaltySettings.getFormattedPoints(maxPointsCost)
            )
            return String.format(stringResources.getString(2131689660), pointsText)
        }
    } else if (hasRecognition()) {
        val pointsCost = recognitionPointsCost
        if (pointsCost > 0) {
            return stringResources.getString(
                    R.string.pos_concession_points_v3,
                    loyaltySettings.getFormattedPoints(pointsCost!!)
            )
        }
        return stringResources.getString(R.string.pos_concession_totalmax, recognitionMaxQuantity)
    }

    return null
}

fun ConcessionBase.getMaxItemsString(stringResources: StringResources): CharSequence? {

    var maxItemsText: CharSequence? = null
    val isParent = (this as? ConcessionItem)?.isAlternateParent() ?: false

    // Only for items that are not alternate parents, with discount type 0 and a quantity limit
    discountInfo?.run {
        if (DiscountType == 0 && MaxQuantity > 0 && !isParent) {
            maxItemsText =
                    if (PointsCost > 0)
                        // MaxQuantity is both the plural count and the format argument, so a value
                        // of 2 selects the plural form for two.
                        stringResources.getPluralString(R.plurals.pos_per_combo_item, MaxQuantity, MaxQuantity)
                    else
                        stringResources.getString(R.string.pos_concession_maxitems, MaxQuantity)
        }
    }

    return maxItemsText
}

/**
 * True only for a ConcessionItem or ConcessionItemAlternate whose DiscountAvailable has type 0; a
 * null DiscountAvailable or any other subtype gives false.
 */
fun ConcessionBase.getHasPointsCost(): Boolean = when (this) {
    is ConcessionItem -> DiscountAvailable?.DiscountType == 0
    is ConcessionItemAlternate -> DiscountAvailable?.DiscountType == 0
    else -> false
}

/**
 * A price of exactly 0 gives no label; any other value is formatted as currency for the cinema.
 */
fun ConcessionModifier.formatPriceLabel(
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cinemaId: String
): CharSequence? = when (PriceInCents) {
    0 -> null
    else -> currencyDisplayFormatting.formatCurrency(cinemaId, PriceInCents!!)
}
