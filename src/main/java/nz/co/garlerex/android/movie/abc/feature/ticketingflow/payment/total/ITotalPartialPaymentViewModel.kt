/*
 * Contract for one row of the payment total list: configure fills the row from a payment, and
 * remove emits on removeEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

interface ITotalPartialPaymentViewModel {

    val title: String?

    val amount: String?

    val partialPayment: PartialPayment

    val removeEvent: Observable<TotalPartialPaymentViewModel>

    fun configure(partialPayment: PartialPayment)

    fun remove()
}
