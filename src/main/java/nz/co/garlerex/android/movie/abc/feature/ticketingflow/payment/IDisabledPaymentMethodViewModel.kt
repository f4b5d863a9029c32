package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * Row shown in the payment options when payments are switched off: only a message.
 */
interface IDisabledPaymentMethodViewModel {
  val text: ObservableField<String>
}
