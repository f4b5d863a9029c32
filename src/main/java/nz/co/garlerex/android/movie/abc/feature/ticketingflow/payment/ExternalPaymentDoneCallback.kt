/*
 * Success path for an external payment: it clears the processing flag, then passes the booking on
 * to the booking summary.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.models.Booking

import org.jdeferred.DoneCallback

internal class ExternalPaymentDoneCallback(private var viewModel: PaymentOptionsListViewModel) : DoneCallback<Booking> {
    override fun onDone(booking: Booking) {
        viewModel.paymentFormIsProcessing.set(false)
        viewModel.proceedToBookingSummary(booking)
    }
}
