/*
 * Contract for the gift card form: bindable number and PIN, whether a PIN is needed, clearing and
 * scanning.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import android.databinding.ObservableField

interface IGiftCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val cardNumber : ObservableField<String>
    val pin : ObservableField<String>
    val pinRequired : Boolean

    fun clear()
    fun scan()
}
