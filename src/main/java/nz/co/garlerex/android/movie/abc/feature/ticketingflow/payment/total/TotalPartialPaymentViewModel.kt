/*
 * Shows one partial payment as a row in the total list. configure stores the payment, then derives
 * a title and an amount formatted for the order's cinema. remove pushes the row itself onto
 * removeEvent for the parent list to handle. configure must run before title, amount or
 * partialPayment are read, as all three are lateinit.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

class TotalPartialPaymentViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val orderState: OrderState
) : ITotalPartialPaymentViewModel {

    override val removeEvent: Subject<TotalPartialPaymentViewModel> =
        PublishSubject.create<TotalPartialPaymentViewModel>()

    override lateinit var title: String

    override lateinit var amount: String

    override lateinit var partialPayment: PartialPayment

    override fun configure(partialPayment: PartialPayment) {
        this.partialPayment = partialPayment

        title = buildTitle()
        amount = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, partialPayment.amountInCents.toLong())
    }

    override fun remove() {
        removeEvent.onNext(this)
    }

    /**
     * Falls back to the literal "Unknown" when the payment has no title.
     */
    private fun buildTitle(): String = partialPayment.title ?: "Unknown"
}
