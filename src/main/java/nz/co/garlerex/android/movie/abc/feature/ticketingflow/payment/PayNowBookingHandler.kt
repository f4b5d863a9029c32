/*
 * Success handler for Pay Now: it finishes the flow with the returned booking and moves on to the
 * booking summary.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.Booking

internal class PayNowBookingHandler(private var viewModel: PaymentOptionsListViewModel, private var currentSelectedOption: IPaymentOptionViewModel?) : (Booking) -> Unit {
    override fun invoke(booking: Booking) {
        // Only a selected credit card option is told the payment succeeded. Any other option, or a
        // null selection, goes straight to clearing the processing flag.
        if (currentSelectedOption is ICreditCardPaymentOptionViewModel) {
            (currentSelectedOption as ICreditCardPaymentOptionViewModel).postPaymentSucceed()
        }
        viewModel.paymentFormIsProcessing.set(false)
        // Navigation comes last, after the flag is cleared.
        viewModel.proceedToBookingSummary(booking)
    }
}
