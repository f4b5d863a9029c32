/*
 * Opens the customer detail edit screen whenever the customer detail view model raises its edit
 * event.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel

internal class PaymentOptionsListViewModelCustomerDetailConsumer(
    private val viewModel: PaymentOptionsListViewModel
) : Consumer<ICustomerDetailViewModel> {
    override fun accept(it: ICustomerDetailViewModel) {
        viewModel.navigationController.showEditCustomerDetail()
    }
}
