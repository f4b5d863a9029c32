/*
 * Rx contract: check readiness to pay, and pay yielding a string.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

import io.reactivex.Single

interface AndroidPayProvider {
    fun isReadyToPay() : Single<Boolean>
    fun pay(): Single<String>
}
