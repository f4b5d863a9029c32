/*
 * Central error handler for payment attempts. It clears the processing flag, may roll back one
 * approved method, and then routes the error by its type.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayException

internal class PaymentErrorHandling(private var viewModel: PaymentOptionsListViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.paymentFormIsProcessing.set(false)
        // When methods are approved and the balance is already 0, the last approved method is
        // removed. For example, approved [gift card, card] at balance 0 leaves [gift card].
        if (!viewModel.approvedPartialPaymentMethods.isEmpty() && viewModel.outstandingBalanceCents == 0) {
            viewModel.approvedPartialPaymentMethods.remove(viewModel.approvedPartialPaymentMethods.last())
        }
        // AndroidPayException and InsufficientFundsException get no further handling here.
        // GiftCardException is tested before PaymentException, so a type that is both goes to the
        // gift card handler; everything else goes to the general handler.
        when(error) {
            is AndroidPayException, is PaymentOptionsListViewModel.InsufficientFundsException -> Unit // No further handling for these errors
            is GiftCardException -> viewModel.handleGiftcardException(error)
            is PaymentException -> viewModel.handleConnectPaymentException(error)
            else -> viewModel.handleGeneralErrror(error)
        }
    }
}
