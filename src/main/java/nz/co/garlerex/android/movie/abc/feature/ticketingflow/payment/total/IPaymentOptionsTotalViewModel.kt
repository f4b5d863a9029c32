/*
 * Contract for the summary under the payment options. It exposes formatted total, remainder, fee,
 * points, saving and description labels, the list of partial-payment rows, and a stream of
 * payments the user asked to remove. updatePartialPayments rebuilds the rows and labels from a new
 * payment list.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import android.databinding.ObservableList
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.observables.ObservableField

interface IPaymentOptionsTotalViewModel {

    val totalLabel: ObservableField<String?>

    val remainingToPay: ObservableField<String?>

    val feeAmount: ObservableField<CharSequence?>

    val pointsAmount: ObservableField<String?>

    val savingAmount: ObservableField<String?>

    val description: ObservableField<CharSequence?>

    val partialPaymentsToDisplay: ObservableList<ITotalPartialPaymentViewModel>

    val removePartialPaymentEvent: Observable<PartialPayment>

    fun updatePartialPayments(partialPayments: List<PartialPayment>)
}
