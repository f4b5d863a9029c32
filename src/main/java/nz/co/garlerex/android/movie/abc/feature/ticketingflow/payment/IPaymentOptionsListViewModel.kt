/*
 * Declares what the payment-options screen binds to and calls. It offers event streams for
 * selection changes and web-payment launches. Observable flags cover terms acceptance, form
 * validity, processing, preparation and retry display, alongside the row models and approved
 * partial payments. It also has lifecycle and state-saving hooks, actions for paying, clearing the
 * form and removing a partial payment, a back handler, and a way to hand in the result of an
 * external web payment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.databinding.ObservableBoolean
import android.os.Bundle
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import android.databinding.ObservableList
import io.reactivex.Observable

interface IPaymentOptionsListViewModel {
  val selectionChangedEvent: Observable<PaymentOptionSelectionState>
  val presentWebPaymentEvent: Observable<String>
  val rowModels: ObservableList<Any>
  val termsAndConditionsRequired: ObservableBoolean
  val termsAndConditionsAccepted: ObservableBoolean
  val paymentFormIsValid: ObservableBoolean
  val paymentFormIsProcessing: ObservableBoolean
  val showPaymentRetryOptions: ObservableBoolean
  val paymentFormIsPreparing: ObservableBoolean
  val payButtonLabel: ObservableField<String>
  val approvedPartialPaymentMethods: ObservableList<PartialPayment>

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
