package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.databinding.ObservableBoolean
import android.os.Bundle
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import unnamed.bg
import unnamed.cpr

/**
 * Contract for the payment options screen, covering observable form and button state plus
 * lifecycle and action hooks.
 */
interface IPaymentOptionsListViewModel {
  val selectionChangedEvent: cpr<PaymentOptionSelectionState>
  val presentWebPaymentEvent: cpr<String>
  val rowModels: bg<Any>
  val termsAndConditionsRequired: ObservableBoolean
  val termsAndConditionsAccepted: ObservableBoolean
  val paymentFormIsValid: ObservableBoolean
  val paymentFormIsProcessing: ObservableBoolean
  val showPaymentRetryOptions: ObservableBoolean
  val paymentFormIsPreparing: ObservableBoolean
  val payButtonLabel: ObservableField<String>
  val approvedPartialPaymentMethods: bg<PartialPayment>

  /**
   * rotationState is null on first creation and carries the state from saveInstanceState after a
   * recreate.
   */
  fun create(rotationState: Bundle?)
  fun start()
  fun termsClicked()
  fun payNow()
  fun clearPaymentForm()
  fun removePartialPayment(partialPayment: PartialPayment)
  fun goBack(): Boolean
  fun saveInstanceState(outState: Bundle)
  fun handleExternalPaymentCompletion(result: WebPaymentActivity.Result)
}
