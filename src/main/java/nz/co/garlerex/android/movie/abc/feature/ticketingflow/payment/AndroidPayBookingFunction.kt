/*
 * Turns a payment token into a booking. It builds one AndroidPayPartialPayment for the view
 * model's outstanding balance, tags it with the connectivity client id, and returns the
 * processPayment call as a Single<Booking> via asRx.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.Single
import io.reactivex.functions.Function

import nz.co.garlerex.android.movie.abc.feature.payments.models.AndroidPayPartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.asRx

internal class AndroidPayBookingFunction(private var viewModel: PaymentOptionsListViewModel) : Function<String, Single<Booking>> {
    override fun apply(token: String): Single<Booking> {
        // The balance is read when apply runs, so the payment covers whatever is outstanding when
        // the token arrives.
        val apiModel = AndroidPayPartialPayment(token, viewModel.outstandingBalanceCents).toApiModelWithPaymentSystemId(viewModel.connectivitySettings.clientId)
        return asRx { viewModel.paymentService.processPayment(listOf(apiModel)) }
    }
}
