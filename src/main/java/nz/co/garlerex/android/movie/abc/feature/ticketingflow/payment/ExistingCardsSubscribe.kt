/*
 * Wraps the loyalty card wallet fetch as a Completable: the done and fail callbacks receive this
 * subscriber, and completion is signalled from always, so it follows success or failure alike.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class ExistingCardsSubscribe(internal val viewModel: PaymentOptionsListViewModel) :
		CompletableOnSubscribe {
	override fun subscribe(observer: CompletableEmitter) {
		viewModel.paymentService
				.getLoyaltyCardWallet(true)
				.then(ExistingCardsSectionDoneCallback(this))
				.fail(ExistingCardsSectionFailCallback(this))
				.always { _, _, _ ->
					observer.onComplete()
				}
	}
}
