/*
 * Kinds of payment option; the view models here each pass one to their base constructor.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

enum class PaymentOptionType {
    SAVED_CARD,
    CREDIT_DEBIT,
    ANDROID_PAY,
    MASTERPASS,
    LOYALTY_POINTS,
    GIFT_CARD,
    LOYALTY_GIFT_CARD,
    WEB
}
