/*
 * Recomputes the pay button label whenever the retry flag changes.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer

internal class PaymentOptionsListViewModelPayButtonConsumer(
    private val viewModel: PaymentOptionsListViewModel
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        viewModel.refreshPayButtonLabel()
    }
}
