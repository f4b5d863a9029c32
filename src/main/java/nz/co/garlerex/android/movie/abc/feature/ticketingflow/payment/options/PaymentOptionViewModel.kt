/*
 * Base class for payment option rows. It holds the bindable title, detail, image, enabled and
 * selection state. A pick is reported by pushing the option itself onto selectEvent. By default,
 * paymentInfo is null, and the option counts as valid only after validatePaymentInfo runs.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

abstract class PaymentOptionViewModel(
    title: String,
    override val identifier: String,
    override val type: PaymentOptionType
) : IPaymentOptionViewModel {
    override val paymentInfo: PartialPayment? = null
    override val supportsMultipleUse: Boolean = false
    override val paymentOptionDetail = ObservableField<String>()
    override val paymentOptionImageResId = ObservableField<Int>(null)
    /**
     * A BehaviorSubject, so a late subscriber still receives the latest validity, which starts at
     * false.
     */
    override val paymentInfoIsValid = BehaviorSubject.createDefault<Boolean>(false)
    override val optionIsSelected = ObservableBoolean(false)
    override val selectEvent = PublishSubject.create<IPaymentOptionViewModel>()
    override val supportsPartialPayment: Boolean = true

    override var title: String = title

    override var optionIsEnabled: ObservableBoolean = ObservableBoolean(true)

    override fun select() {
        this.selectEvent.onNext(this)
    }

    override fun validatePaymentInfo() {
        this.paymentInfoIsValid.onNext(true)
    }
}
