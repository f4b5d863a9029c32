/*
 * Offers loyalty points as a payment option. All figures come from the member's default balance,
 * picked by MemberBalanceUtils from the balance list and looked up again on every property read;
 * points convert to cents through that balance's redemption rate. The init block shows the cent
 * value as the option detail, and paymentInfo packs member identity, points and cents into a
 * LoyaltyPointsPartialPayment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import com.google.common.base.Strings

class LoyaltyPaymentOptionViewModel @Inject constructor(
        private val orderState: OrderState,
        private val currencyDisplayFormatting: CurrencyDisplayFormatting,
        private val loyaltyService: LoyaltyService,
        private val loyaltySettings: LoyaltySettings,
        private val stringResources: StringResources) :
        PaymentOptionViewModel(
                stringResources.getString(2131690058) ,
                "loyalty",
                PaymentOptionType.LOYALTY_POINTS),
        ILoyaltyPaymentOptionViewModel {

    init {
        val memberDetails= loyaltyService.getLoyaltyMember()
        val balances = memberDetails?.BalanceList
        val topBalance = MemberBalanceUtils.getDefaultMemberBalance(balances)

        // Without a member or a default balance the detail text stays unset.
        topBalance?.let {
            loyaltySettings.getFormattedPoints(it.pointsRemaining)

            val balanceCurrency = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, availableBalanceInCents)
            paymentOptionDetail.set(stringResources.getString(2131690001, balanceCurrency))
        }
    }

    override val paymentInfo: PartialPayment
        get() {
            val partialPayment = LoyaltyPointsPartialPayment()

            val memberDetails = loyaltyService.getLoyaltyMember()

            // The card number identifies the member when present; otherwise the member id is sent.
            if (!Strings.isNullOrEmpty(memberDetails.CardNumber))
                partialPayment.LoyaltyCardNumber = memberDetails.CardNumber
            else
                partialPayment.MemberId = memberDetails.MemberId

            partialPayment.setTitle(title)
            // Points and cents are each computed from fresh lookups, each with its own member
            // read.
            partialPayment.setLoyaltyPointsAmount(availableBalanceInPoints)
            partialPayment.setLoyaltyPointsAmountInCents(availableBalanceInCents)
            return partialPayment
        }

    private val redemptionRate: Double
        get() {
            val memberDetails = loyaltyService.getLoyaltyMember()
            val balances = memberDetails?.BalanceList
            val topBalance = MemberBalanceUtils.getDefaultMemberBalance(balances)

            // Falls back to 0.0 when there is no member, balance or rate, which makes the cents
            // value 0.
            return topBalance?.redemptionRate?.toDouble() ?: 0.0
        }

    private val availableBalanceInCents: Long
        get() = when {
            // Rate is points per currency unit: 500 points at rate 100 gives 5.0, times 100 is 500
            // cents. Rates of zero or below yield 0 instead of dividing.
            redemptionRate > 0 -> Math.round(availableBalanceInPoints / redemptionRate * 100)
            else -> 0
        }

    private val availableBalanceInPoints: Double
        get() {
            val memberDetails = loyaltyService.getLoyaltyMember()
            val balances = memberDetails?.BalanceList
            val topBalance = MemberBalanceUtils.getDefaultMemberBalance(balances)

            // Zero points when nothing is found.
            return topBalance?.pointsRemaining ?: 0.0
        }
}
