/*
 * Rx mapper that extracts the payment method token string from PaymentData; a missing token throws
 * NullPointerException.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

import com.google.android.gms.wallet.PaymentData
import io.reactivex.functions.Function

internal object PaymentDataTokenMapper : Function<PaymentData, String> {
    override fun apply(paymentData: PaymentData): String = paymentData.paymentMethodToken!!.token
}
