/*
 * Looks up a gift card's balance through the REST API and turns its callback-style result into an
 * RxJava Single. A reply is checked in a fixed order: a non-OK result code, then a past expiry,
 * then a non-positive balance. Each of these fails with the matching GiftCardException, and any
 * other reply emits the card. A failed request is converted by promiseErrorToException.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.service.responses.GiftCard
import nz.co.garlerex.android.movie.abc.feature.base.BaseService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.utils.promiseErrorToException
import org.joda.time.DateTime
import unnamed.ResultCode

class GiftCardServiceImpl @Inject constructor(private val restDataApi: IRestDataApi) : BaseService(), GiftCardService {
    override fun getBalance(cardNumber: String): Single<GiftCard> {
        // The key handed to execute includes the card number, so each card number gets its own
        // key.
        return execute("balance-$cardNumber") {
            Single.create { observer ->
                restDataApi.getGiftCardBalance(cardNumber)
                        .done { card ->
                            when {
                                // The result code is checked first, so an invalid card is reported
                                // as invalid even if its expiry or balance would also fail.
                                card.responseCode != ResultCode.OK -> observer.onError(GiftCardException.invalid(cardNumber))
                                // A null expiry makes the let produce null, which is not equal to
                                // true, so cards without an expiry skip this check.
                                card.expiry?.let { it < DateTime.now() } == true -> {
                                    observer.onError(GiftCardException.expired(cardNumber))
                                }
                                // Zero counts as empty: for example, an OK card with no expiry and
                                // a balanceInCents of 0 fails with EMPTY.
                                card.balanceInCents <= 0 -> observer.onError(GiftCardException.empty(cardNumber))
                                else -> observer.onSuccess(card)
                            }
                        }.fail { observer.onError(promiseErrorToException(it)) }
            }
        }
    }
}
