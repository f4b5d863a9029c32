/*
 * Pushes the given string onto presentWebPaymentEvent so that subscribers can present the web
 * payment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

internal class PayNowPresentWebPaymentAction(private var viewModel: PaymentOptionsListViewModel) : (String) -> Unit {
    override fun invoke(string: String) {
        viewModel.presentWebPaymentEvent.onNext(string)
    }
}
