/*
 * Approves a loyalty gift card payment capped at the card balance: a balance of 800 against 2000
 * outstanding gives 800. The amount is computed after cleanup, and a payment that is not a
 * LoyaltyCardPartialPayment throws ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

internal class PaymentOptionsListViewModelAddLoyaltyGiftCardPaymentOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel,
    private val paymentInfo: PartialPayment
) : CompletableOnSubscribe {
    override fun subscribe(observer: CompletableEmitter) {
        viewModel.cleanApprovedMethodsIfNeed(paymentInfo)
        with(paymentInfo as LoyaltyCardPartialPayment) {
            amountInCents = minOf(balanceInCents, viewModel.outstandingBalanceCents)
        }
        viewModel.approvedPartialPaymentMethods.add(paymentInfo)
        observer.onComplete()
    }
}
