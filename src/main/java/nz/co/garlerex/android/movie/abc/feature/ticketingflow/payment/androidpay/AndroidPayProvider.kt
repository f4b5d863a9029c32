package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

import unnamed.Observable2

/**
 * isReadyToPay emits wallet readiness; pay emits the payment method token string.
 */
interface AndroidPayProvider {
    fun isReadyToPay() : Observable2<Boolean>
    fun pay(): Observable2<String>
}
