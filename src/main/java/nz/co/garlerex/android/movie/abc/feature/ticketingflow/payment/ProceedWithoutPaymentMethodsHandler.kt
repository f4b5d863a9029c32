/*
 * Clears the processing flag, then proceeds to the booking summary with the returned booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.models.Booking

internal class ProceedWithoutPaymentMethodsHandler(private var viewModel: PaymentOptionsListViewModel) : (Booking) -> Unit {
    override fun invoke(booking: Booking) {
        viewModel.paymentFormIsProcessing.set(false)
        viewModel.proceedToBookingSummary(booking)
    }
}
