/*
 * Shows one saved wallet card as a payment option. configure must run before paymentInfo is read,
 * because walletCard is lateinit. Until then the title stays "-". configure sets the title to the
 * masked number, sets the brand icon and tint, and sets the expiry text as the detail. Each
 * instance gets a fresh random identifier.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import android.databinding.ObservableField
import com.google.inject.Inject
import com.stripe.android.view.CardInputView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WalletCardPartialPayment
import nz.co.garlerex.android.movie.abc.models.WalletCard
import java.util.UUID

class SavedCardPaymentOptionViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val colorResources: ColorResources
) :
    PaymentOptionViewModel(
        "-",
        UUID.randomUUID().toString(),
        PaymentOptionType.SAVED_CARD
    ),
    ISavedCardPaymentOptionViewModel {

    private lateinit var walletCard: WalletCard

    override val brandTintColor = ObservableField<Int>()

    override fun configure(walletCard: WalletCard) {
        this.walletCard = walletCard

        title = walletCard.getFormattedNumber()
        updateIcon(walletCard.cardType)

        val formattedExpiryDate = walletCard.getFormattedExpiryDate(stringResources)

        paymentOptionDetail.set(formattedExpiryDate)
    }

    /**
     * Built fresh on each read: it wraps the configured card with an amount of 0.
     */
    override val paymentInfo: PartialPayment
        get() = WalletCardPartialPayment(walletCard, 0)

    private fun updateIcon(cardBrand: String) {
        val cardBrandResources = CardInputView.BRAND_RESOURCE_MAP

        // The card type must be a key of the brand resource map, or `!!` throws.
        val resId = cardBrandResources[cardBrand]!!
        paymentOptionImageResId.set(resId)

        // Only the "Unknown" brand gets the hint colour; every other brand gets a tint of 0.
        val tintColor = if (cardBrand == "Unknown") colorResources.getColor(R.color.global_hint_text_color) else 0

        brandTintColor.set(tintColor)
    }

    companion object {
        private const val MASK = "\u2022"
        private val MASK_REGEX = "\\D".toRegex()

        /**
         * For example, a masked number of "•••• 4242" becomes "**** 4242", because every non-digit
         * is stripped before the prefix is added.
         */
        fun WalletCard.getFormattedNumber(): String =
            // Keeps only the digits of the masked card number
            "**** " + maskedCardNumber.replace(MASK_REGEX, "")
    }
}
