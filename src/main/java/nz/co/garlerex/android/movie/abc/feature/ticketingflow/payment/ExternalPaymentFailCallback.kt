/*
 * Failure path for an external payment: it clears the processing flag, then shows the web payment
 * failed alert. The PaymentError itself is not inspected.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError

import org.jdeferred.FailCallback

internal class ExternalPaymentFailCallback(private var viewModel: PaymentOptionsListViewModel) : FailCallback<PaymentError> {
    override fun onFail(e: PaymentError) {
        viewModel.paymentFormIsProcessing.set(false)
        viewModel.showWebPaymentFailedErrorAlert()
    }
}
