/*
 * Action run after a post-charge error alert: it resets the order state first, then starts the
 * Purchases flow on the state machine actions.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import io.reactivex.functions.Action

internal class PostChargeErrorAlertAction(private val viewModel: PaymentOptionsListViewModel) :
		Action {
	override fun run() {
		viewModel.orderStateService.reset()
		viewModel.stateMachineActions.start(StateMachineFlowType.Purchases)
	}
}
