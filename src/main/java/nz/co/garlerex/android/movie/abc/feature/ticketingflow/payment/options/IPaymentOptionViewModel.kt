/*
 * Common contract for payment option view models: identity and type, bindable enabled, selected
 * and display state, select events, validity as an Observable of booleans, flags for partial and
 * repeated use, and paymentInfo to build the PartialPayment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import android.databinding.ObservableField
import io.reactivex.Observable

interface IPaymentOptionViewModel {
    var title: String
    val identifier: String
    val optionIsEnabled: ObservableBoolean
    val optionIsSelected: ObservableBoolean
    val selectEvent: Observable<IPaymentOptionViewModel>
    val type: PaymentOptionType
    val paymentOptionImageResId: ObservableField<Int>
    val paymentOptionDetail: ObservableField<String>

    fun validatePaymentInfo()
    fun select()
    val supportsPartialPayment: Boolean
    val supportsMultipleUse: Boolean
    val paymentInfo: PartialPayment?
    val paymentInfoIsValid: Observable<Boolean>
}
