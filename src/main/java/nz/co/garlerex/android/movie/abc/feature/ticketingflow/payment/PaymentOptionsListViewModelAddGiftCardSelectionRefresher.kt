/*
 * After a gift card is approved, clears the selected gift card form so another card number can be
 * entered.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel

internal class PaymentOptionsListViewModelAddGiftCardSelectionRefresher(
    private val viewModel: PaymentOptionsListViewModel
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        val model = viewModel.getSelectedOption()
        if (model is IGiftCardPaymentOptionViewModel) {
            model.clear()
        }
    }
}
