/*
 * Resets the approved payment methods and steps back, but only when clearing reports -1.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

internal class ClearPaymentFormResultHandler(private var viewModel: PaymentOptionsListViewModel) : (Long) -> Unit {
    override fun invoke(result: Long) {
        if (result == -1L) {
            // The methods are cleared before the options refresh, so the refresh sees none
            // approved. Any result other than -1 changes nothing.
            viewModel.approvedPartialPaymentMethods.clear()
            viewModel.updatePaymentOptionsForApprovedPaymentMethods()
            viewModel.stateMachineActions.back()
        }
    }
}
