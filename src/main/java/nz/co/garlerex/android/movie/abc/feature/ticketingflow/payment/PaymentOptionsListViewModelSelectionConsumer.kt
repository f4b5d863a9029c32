/*
 * Routes each option row's selection event to selectOption, which ignores a repeat selection of
 * the current row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel

internal class PaymentOptionsListViewModelSelectionConsumer(
    private val viewModel: PaymentOptionsListViewModel
) : Consumer<IPaymentOptionViewModel> {
    override fun accept(it: IPaymentOptionViewModel) {
        viewModel.selectOption(it)
    }
}
