/*
 * Forwards each validity value of the selected option into paymentFormIsValid.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer

internal class PaymentOptionsListViewModelSelectedOptionValidationConsumer(
    private val viewModel: PaymentOptionsListViewModel
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        viewModel.selectedOptionValidationDidChange(it)
    }
}
