/*
 * Turns a fetched gift card balance into an approval capped at what is still owed: a balance of
 * 5000 against 1800 outstanding gives 1800, and a balance of 1000 gives 1000. The shown caller
 * passes the same object as both payment arguments.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Function
import nz.co.garlerex.android.framework.service.responses.GiftCard
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

internal class PaymentOptionsListViewModelAddGiftCardBalanceMapper(
    private val viewModel: PaymentOptionsListViewModel,
    private val giftCardPaymentInfo: GiftCardPartialPayment,
    private val paymentInfo: PartialPayment
) : Function<GiftCard, Boolean> {
    override fun apply(balance: GiftCard): Boolean {
        giftCardPaymentInfo.amountInCents =
            Math.min(
                balance.balanceInCents.toInt(),
                viewModel.outstandingBalanceCents
            )
        return viewModel.approvedPartialPaymentMethods.add(paymentInfo)
    }
}
