/*
 * Backs the gift card payment form: the card number and PIN fields are bound two-way, each edit
 * re-runs validation, which pushes a validity flag to paymentInfoIsValid, and paymentInfo turns
 * the current field values into a GiftCardPartialPayment. Whether a PIN is needed is read from
 * PaymentSettings on every access, so validation and the payment follow the setting at call time.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.utils.toRx
import android.databinding.ObservableField
import io.reactivex.rxkotlin.subscribeBy

class GiftCardPaymentOptionViewModel @Inject constructor(
        private val paymentSettings : PaymentSettings,
        private val stringResources: StringResources,
        private val navigationController: INavigationController) :
        PaymentOptionViewModel(
                stringResources.getString(2131690268),
                "giftCard",
                PaymentOptionType.GIFT_CARD),
        IGiftCardPaymentOptionViewModel {
    override val cardNumber: ObservableField<String> = ObservableField<String>()
    override val pin: ObservableField<String> = ObservableField<String>()
    override val pinRequired: Boolean
        get() = paymentSettings.isGiftCardPinVisible

    override val supportsMultipleUse = true

    init {
        // Subscribing to both fields means typing, scanning or clear() all lead to a fresh
        // validity value.
        cardNumber.toRx().subscribe { validatePaymentInfo() }

        pin.toRx().subscribe { validatePaymentInfo() }
    }

    override fun scan() {
        // Scanner errors are dropped; a scanned code replaces the card number and so triggers
        // validation through the init subscription.
        navigationController
                .showBarcodeScanner().subscribeBy(
                { },
                { cardNumber.set(it) })
    }

    override fun clear() {
        cardNumber.set("")
        pin.set("")
    }

    override fun validatePaymentInfo() {
        val isCardValid = !cardNumber.get().isNullOrEmpty()
        // With the PIN hidden an empty PIN still passes, e.g. card "1234" with PIN "" is valid.
        val isPinValid = !pinRequired || !pin.get().isNullOrEmpty()

        val valid = isCardValid && isPinValid

        paymentInfoIsValid.onNext(valid)
    }

    override val paymentInfo: PartialPayment
        get(){
            val stringLength = cardNumber.get().length
            var lastFour: String? = null
            // Only numbers longer than four characters get a suffix: "6001234567" has length 10,
            // substring(6) gives "4567" and the title becomes title + " (**** 4567)"; a four-digit
            // number shows the bare title.
            if (stringLength > 4) {
                lastFour = cardNumber.get().substring(stringLength - 4)
            }

            val partialPayment = GiftCardPartialPayment()
            partialPayment.GiftCardNumber = cardNumber.get()
            partialPayment.GiftCardPIN = if (pinRequired) pin.get() else null
            partialPayment.setTitle(StringBuilder().append(title ).apply { lastFour?.let { append(" (**** $lastFour)") } }.toString())
            return partialPayment
        }
}
