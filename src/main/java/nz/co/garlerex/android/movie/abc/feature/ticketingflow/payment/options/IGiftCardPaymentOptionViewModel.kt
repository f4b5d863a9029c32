package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import unnamed.bf

/**
 * Gift card option: card number, optional PIN, clearing and scanning.
 */
interface IGiftCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val cardNumber : bf<String>
    val pin : bf<String>
    val pinRequired : Boolean

    fun clear()
    fun scan()
}
