/*
 * Completion action for page data loading; it clears the preparing flag when the chain completes.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Action

internal class LoadPageDataCompleteAction(private var viewModel: PaymentOptionsListViewModel) : Action {
    public override fun run() {
        viewModel.paymentFormIsPreparing.set(false)
    }
}
