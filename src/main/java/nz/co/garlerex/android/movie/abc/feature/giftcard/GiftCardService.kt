/*
 * Declares the gift card balance lookup, which returns the card as a single asynchronous result.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.responses.GiftCard

interface GiftCardService {
    fun getBalance(number: String): Single<GiftCard>
}
