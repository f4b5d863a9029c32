/*
 * Sends every approved payment, converted with the client id, to paymentService and bridges its
 * promise to a Single Booking. The zip code is cleared first so an earlier attempt's value cannot
 * remain. If several credit card payments are approved, the last one's zip code wins.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking

internal class PaymentOptionsListViewModelCheckoutOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel
) : SingleOnSubscribe<Booking> {
    override fun subscribe(observer: SingleEmitter<Booking>) {
        viewModel.orderState.zipCode.value = null

        // Credit card payments carry the customer's zip code into the order state
        viewModel.paymentService
            .processPayment(viewModel.approvedPartialPaymentMethods.map {
                if (it is CreditCardPartialPayment) viewModel.orderState.zipCode.value = it.CustomerZipCode
                it.toApiModelWithPaymentSystemId(viewModel.connectivitySettings.clientId)
            })
            .done { observer.onSuccess(it) }
            .fail { observer.onError(it) }
    }
}
