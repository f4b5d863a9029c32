package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import unnamed.bf
import unnamed.cmn

/**
 * Contract for the credit or debit card option: card entry fields, brand display, the zip-code
 * rule, saving details and scanning.
 */
interface ICreditCardPaymentOptionViewModel : IPaymentOptionViewModel {
    fun isZipRequired(): Boolean
    val isWebPayment: Boolean
    val card: bf<cmn>
    val cardHolder : bf<String>
    val brand: bf<String>
    val brandIconResId: bf<Int>
    val brandTintColor: bf<Int>
    val zipCode: bf<String>
    var saveDetails: Boolean
    val saveDetailsAllowed: Boolean

    fun postPaymentSucceed()
    fun scan()
}
