/*
 * Keeps GiftCardException failures from the balance lookup as they are and wraps every other error
 * as an unknown-reason GiftCardException for this card, so the reason-based alert always has a
 * card number.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import nz.co.garlerex.android.framework.service.responses.GiftCard
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException

internal class PaymentOptionsListViewModelAddGiftCardErrorMapper(
    private val cardNumber: String
) : Function<Throwable, SingleSource<out GiftCard>> {
    override fun apply(e: Throwable): Single<GiftCard> {
        val e2 = if (e is GiftCardException) e else GiftCardException.unknown(cardNumber)

        return Single.error(e2)
    }
}
