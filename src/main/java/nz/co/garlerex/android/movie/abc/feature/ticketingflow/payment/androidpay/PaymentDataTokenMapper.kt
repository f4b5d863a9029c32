package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

import com.google.android.gms.wallet.PaymentData
import unnamed.Func1

internal object PaymentDataTokenMapper : Func1<PaymentData, String> {
    /**
     * Throws NullPointerException when the payment data has no method token.
     */
    override fun apply(paymentData: PaymentData): String = paymentData.paymentMethodToken!!.token
}
