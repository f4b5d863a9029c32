/*
 * When money is still owed, including a negative balance, re-evaluates which options are enabled
 * so the user can add another payment, then fails with InsufficientFundsException.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class PaymentOptionsListViewModelOutstandingBalanceOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel
) : CompletableOnSubscribe {
    override fun subscribe(observer: CompletableEmitter) {
        // Completes only when the approved payments cover the whole balance
        if (viewModel.outstandingBalanceCents == 0) observer.onComplete()
        else {
            viewModel.updatePaymentOptionsForApprovedPaymentMethods()
            observer.onError(PaymentOptionsListViewModel.InsufficientFundsException())
        }
    }

}
