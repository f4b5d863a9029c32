/*
 * Builds the payment summary from the order total and a list of partial payments.
 * updatePartialPayments also runs once at construction with an empty list. It creates one injected
 * row per payment while something is still left to pay, and forwards each row's removal as that
 * row's payment on removePartialPaymentEvent. It then sets the remaining amount and the labels.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import android.databinding.ObservableArrayList
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.observables.ObservableField

class PaymentOptionsTotalViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val orderPricing: OrderPricing,
    private val orderState: OrderState,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val loyaltySettings: LoyaltySettings,
    private val feeService: FeeService
) : IPaymentOptionsTotalViewModel {

    override val totalLabel = ObservableField<String?>()
    override val remainingToPay = ObservableField<String?>()
    override val feeAmount = ObservableField<CharSequence?>()
    override val pointsAmount = ObservableField<String?>()
    override val savingAmount = ObservableField<String?>()
    override val description = ObservableField<CharSequence?>()
    override val partialPaymentsToDisplay = ObservableArrayList<ITotalPartialPaymentViewModel>()
    override val removePartialPaymentEvent: PublishSubject<PartialPayment> = PublishSubject.create<PartialPayment>()

    /**
     * Non-null once construction ends, since init calls updatePartialPayments.
     */
    private var childEventHandlers: CompositeDisposable? = null

    init {
        updatePartialPayments(emptyList())
    }

    override fun updatePartialPayments(partialPayments: List<PartialPayment>) {
        // Disposing before the list is refilled stops rows from the previous list from still
        // forwarding removals.
        childEventHandlers?.dispose()
        childEventHandlers = CompositeDisposable()

        partialPaymentsToDisplay.clear()


        // Starts from the total including fees, in cents. Each payment amount is converted to Long
        // before it is subtracted.
        var remaining = (orderPricing.orderTotalInCentsIncludingFee)

        for (partialPayment in partialPayments) {
            // A payment is shown while something remains to pay; at most the remaining amount is
            // deducted. E.g. remaining 1000 with payments 400 and 700: 400 is shown leaving 600,
            // and 700 is shown leaving 0.
            if (remaining > 0) {
                val viewModel = Injection.getInjector().getInstance(ITotalPartialPaymentViewModel::class.java)
                viewModel.configure(partialPayment)

                // The parent's subscribers receive the row's payment, not the row itself.
                childEventHandlers?.add(viewModel.removeEvent.subscribe { removePartialPaymentEvent.onNext(it.partialPayment) })

                partialPaymentsToDisplay.add(viewModel)

                // minOf keeps remaining from going below zero, so the displayed remainder is never
                // negative.
                remaining -= minOf(remaining, partialPayment.amountInCents.toLong())
            }
        }

        remainingToPay.set(formatAmount(remaining))

        // Reset on every call so points text from an earlier call does not linger.
        pointsAmount.set("")
        totalLabel.set(stringResources.getString(R.string.pending_payment_total))

        // The label switches to "remaining" whenever any row is shown. Points text appears only
        // when no rows are shown and points were spent.
        if (!partialPaymentsToDisplay.isEmpty()) {
            totalLabel.set(stringResources.getString(R.string.pending_payment_remaining))
        } else if (orderPricing.pointSpent > 0) {
            pointsAmount.set(stringResources.getString(R.string.pending_payment_points_no_format, loyaltySettings.getFormattedPoints(orderPricing.pointSpent)))
        }
    }

    private fun formatAmount(amountInCents: Long): String {
        // Read on every call, so the order state's current cinema decides the currency format.
        val cinemaId = orderState.cinemaId
        return currencyDisplayFormatting.formatCurrency(cinemaId.value, amountInCents)
    }
}
