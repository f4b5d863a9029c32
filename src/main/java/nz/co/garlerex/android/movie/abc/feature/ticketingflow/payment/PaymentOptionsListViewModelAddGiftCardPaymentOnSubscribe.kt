/*
 * Runs first in the gift card chain, so a duplicate card number fails with an already-added
 * GiftCardException before any balance lookup is made. Cards are matched by number only against
 * approved GiftCardPartialPayment entries; other payment types never match.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment

internal class PaymentOptionsListViewModelAddGiftCardPaymentOnSubscribe(
    private val viewModel: PaymentOptionsListViewModel,
    private val cardNumber: String
) : CompletableOnSubscribe {
    override fun subscribe(observer: CompletableEmitter) {
        // Fails when a gift card with the same number has already been approved
        val payment = viewModel.approvedPartialPaymentMethods
            .firstOrNull { it is GiftCardPartialPayment && it.GiftCardNumber == cardNumber }
        if (payment == null) observer.onComplete()
        else observer.onError(GiftCardException.alreadyAdded(cardNumber))
    }
}
