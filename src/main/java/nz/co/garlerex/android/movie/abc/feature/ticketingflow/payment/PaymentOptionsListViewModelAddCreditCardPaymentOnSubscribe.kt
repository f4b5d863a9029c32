/*
 * Approves a credit card payment for the whole remaining balance. Conflicting approvals are
 * cleaned first, so the amount is computed without them. Example: total 2000 with a 500 gift card
 * approved assigns 1500.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

internal class PaymentOptionsListViewModelAddCreditCardPaymentOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel,
    private val paymentInfo: PartialPayment
) : CompletableOnSubscribe {
    override fun subscribe(observer: CompletableEmitter) {
        viewModel.cleanApprovedMethodsIfNeed(paymentInfo)
        paymentInfo.amountInCents = viewModel.outstandingBalanceCents
        viewModel.approvedPartialPaymentMethods.add(paymentInfo)
        observer.onComplete()
    }
}
