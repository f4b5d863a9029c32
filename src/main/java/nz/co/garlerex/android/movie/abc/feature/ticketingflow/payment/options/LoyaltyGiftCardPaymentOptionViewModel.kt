/*
 * Offers the signed-in loyalty member's gift card balance as a payment option. On creation it
 * formats the balance for the order's cinema into the option's detail text; paymentInfo later
 * reads the member again and builds a LoyaltyCardPartialPayment with the card number and the
 * balance in cents.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

class LoyaltyGiftCardPaymentOptionViewModel @Inject constructor(
        private val orderState: OrderState,
        private val currencyDisplayFormatting: CurrencyDisplayFormatting,
        private val loyaltyService: LoyaltyService,
        private val stringResources: StringResources) :
        PaymentOptionViewModel(
                stringResources.getString(2131690002) ,
                "loyaltyGiftCard",
                PaymentOptionType.LOYALTY_GIFT_CARD),
        ILoyaltyGiftCardPaymentOptionViewModel {

    init {
        val loyaltyMemberDetails = loyaltyService.getLoyaltyMember()

        // With no member the detail text is left unset.
        if (loyaltyMemberDetails != null){
            val giftCardBalance = loyaltyMemberDetails.GiftCardBalance
            // The balance is scaled by 100 and rounded to whole cents, e.g. 12.5 becomes 1250,
            // before formatting.
            val balanceCurrency = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, Math.round(giftCardBalance * 100))
            paymentOptionDetail.set(stringResources.getString(2131690001 , balanceCurrency))
        }
    }

    override val paymentInfo: PartialPayment
        get() {
            val partialPayment = LoyaltyCardPartialPayment()

            // Read again here rather than cached, so the payment uses the balance at the time it
            // is built.
            val memberDetails = loyaltyService.getLoyaltyMember()

            partialPayment.LoyaltyCardNumber = memberDetails.CardNumber
            partialPayment.balanceInCents = Math.round(memberDetails.GiftCardBalance * 100).toInt()
            partialPayment.setTitle(title)
            return partialPayment;
        }
}
