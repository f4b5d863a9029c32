/*
 * Contract for the credit card form: bindable card, holder, brand display and zip fields, a
 * save-details choice, plus scanning and a hook to call after payment succeeds.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import android.databinding.ObservableField
import com.stripe.android.model.Card

interface ICreditCardPaymentOptionViewModel : IPaymentOptionViewModel {
    fun isZipRequired(): Boolean
    fun isWebPayment(): Boolean
    val card: ObservableField<Card>
    val cardHolder : ObservableField<String>
    val brand: ObservableField<String>
    val brandIconResId: ObservableField<Int>
    val brandTintColor: ObservableField<Int>
    val zipCode: ObservableField<String>
    var saveDetails: Boolean
    val saveDetailsAllowed: Boolean

    fun postPaymentSucceed()
    fun scan()
}
