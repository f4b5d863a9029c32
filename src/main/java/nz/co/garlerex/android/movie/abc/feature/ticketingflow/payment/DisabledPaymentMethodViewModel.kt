/*
 * Exposes the credit-disabled message from PaymentSettings as observable text; the value is read
 * once at construction and is not updated afterwards by this class.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.observables.ObservableField

class DisabledPaymentMethodViewModel @Inject constructor(
    private val paymentSettings: PaymentSettings
) : IDisabledPaymentMethodViewModel {

  override val text: ObservableField<String> = ObservableField()

  init {
    text.set(paymentSettings.creditDisabledMessage)
  }
}
