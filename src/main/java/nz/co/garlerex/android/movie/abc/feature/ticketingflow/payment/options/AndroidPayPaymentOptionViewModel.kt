/*
 * Reports whether Android Pay can be used for this order and publishes that as the option's
 * validity flag, which starts false. The check runs once at construction and again on each
 * validatePaymentInfo call. Partial payment is not offered for this option.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayProvider
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class AndroidPayPaymentOptionViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val androidPayProvider: AndroidPayProvider
) : PaymentOptionViewModel(
    stringResources.getString(R.string.android_pay_heading),
    "androidPay",
    PaymentOptionType.ANDROID_PAY), IAndroidPayPaymentOptionViewModel {
    override val supportsPartialPayment = false
    override val paymentInfoIsValid: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        validatePaymentInfo()
    }

    /**
     * Validity follows isReadyToPay: the result it emits is published as is, and any error is
     * published as false, so a failed check never marks the option valid.
     */
    override fun validatePaymentInfo() {
        androidPayProvider.isReadyToPay().subscribeBy(
                { _: Throwable -> paymentInfoIsValid.onNext(false) },
                { isAvailable: Boolean -> paymentInfoIsValid.onNext(isAvailable) })
    }
}
