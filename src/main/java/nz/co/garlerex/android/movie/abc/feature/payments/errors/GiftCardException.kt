/*
 * Describes why a gift card was rejected, carrying a reason, the card number and an optional
 * message that is passed to Exception. The companion's factories build one per reason and leave
 * the message null. Because this is a data class, two exceptions with equal fields are equal.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

data class GiftCardException(val reason: Reason, val cardNumber: String, override val message: String? = null) : Exception(message) {

    enum class Reason {
        EMPTY, INVALID, ALREADY_ADDED, EXPIRED, UNKNOWN
    }

    companion object {
        fun empty(cardNumber: String) = GiftCardException(Reason.EMPTY, cardNumber)
        fun invalid(cardNumber: String) = GiftCardException(Reason.INVALID, cardNumber)
        fun alreadyAdded(cardNumber: String) = GiftCardException(Reason.ALREADY_ADDED, cardNumber)
        fun expired(cardNumber: String) = GiftCardException(Reason.EXPIRED, cardNumber)
        fun unknown(cardNumber: String) = GiftCardException(Reason.UNKNOWN, cardNumber)
    }
}
