/*
 * Approves a points payment worth the points' cents value, capped at what is owed: a value of 3000
 * against 1200 outstanding gives 1200. Cleanup runs first, and a non-LoyaltyPointsPartialPayment
 * throws ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableOnSubscribe
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

internal class PaymentOptionsListViewModelAddLoyaltyPointsPaymentOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel,
    private val paymentInfo: PartialPayment
) : CompletableOnSubscribe {
    override fun subscribe(observer: io.reactivex.CompletableEmitter) {
        viewModel.cleanApprovedMethodsIfNeed(paymentInfo)
        with(paymentInfo as LoyaltyPointsPartialPayment) {
            amountInCents = minOf(loyaltyPointsAmountInCents.toInt(), viewModel.outstandingBalanceCents)
        }
        viewModel.approvedPartialPaymentMethods.add(paymentInfo)
        observer.onComplete()
    }
}
