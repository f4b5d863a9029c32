/*
 * Holds the state of a card payment form (card, holder name, brand, zip code) in observable
 * fields, and revalidates on every change to card, holder or zip. Validation pushes a single flag
 * into paymentInfoIsValid, and paymentInfo builds a card partial payment only while that flag is
 * true. When web payment is configured, the form is bypassed: it always counts as valid, and a web
 * partial payment is built instead. A card saved on the device is restored at construction unless
 * a logged-in member uses the card wallet. After a successful payment, postPaymentSucceed either
 * saves the details locally or goes through the wallet path.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import com.stripe.android.view.CardInputView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment
import nz.co.garlerex.android.movie.abc.utils.toRx
import android.databinding.ObservableField
import com.stripe.android.model.Card
import io.reactivex.rxkotlin.subscribeBy

class CreditCardPaymentOptionViewModel @Inject constructor(private val stringResources: StringResources,
                                                                 private val paymentSettings: PaymentSettings,
                                                                 private val loyaltyService: LoyaltyService,
                                                                 internal val colorResources: ColorResources,
                                                                 private val loyaltySettings: LoyaltySettings,
                                                                 private val ticketingSettings: TicketingSettings,
                                                                 private val paymentService: PaymentService,
                                                                 private val userCreditCardSettings: UserCreditCardSettings,
                                                                 private val navigationController: INavigationController,
                                                                 private val orderState: OrderState)
    : PaymentOptionViewModel(
    stringResources.getString(R.string.credit_card_payment_heading),
    "newCredit",
    PaymentOptionType.CREDIT_DEBIT),
        ICreditCardPaymentOptionViewModel {

    companion object {
        private val DEFAULT_ICON_RES_ID = CardInputView.BRAND_RESOURCE_MAP["Unknown"]
    }

    override val card: ObservableField<Card> = ObservableField()
    override val cardHolder: ObservableField<String> = ObservableField()
    override val brand: ObservableField<String> = ObservableField("Unknown")
    /**
     * The starting tint matches the initial "Unknown" brand, so the icon looks the same as it will
     * once the brand subscription runs.
     */
    override val brandTintColor: ObservableField<Int> = ObservableField(colorResources.getColor(R.color.white_translucent_80))
    override val brandIconResId: ObservableField<Int> = ObservableField(DEFAULT_ICON_RES_ID)
    override var saveDetails = false
    override val saveDetailsAllowed = true
    override val zipCode = ObservableField<String>()

    init {
        // An "Unknown" brand gets the translucent tint and any other brand gets 0, and a brand
        // missing from BRAND_RESOURCE_MAP falls back to the default icon.
        brand.toRx().subscribe { value: String ->
            brandTintColor.set(
                if (value == "Unknown")
                    colorResources.getColor(R.color.white_translucent_80)
                else
                    0)
            brandIconResId.set(CardInputView.BRAND_RESOURCE_MAP.get(value) ?: DEFAULT_ICON_RES_ID)
        }
        card.toRx().subscribe {
            // Clearing the card (null) sets the brand back to "Unknown", and every card change is
            // revalidated.
            brand.set(card.get()?.getBrand() ?: "Unknown")
            validatePaymentInfo()
        }
        cardHolder.toRx().subscribe { validatePaymentInfo() }
        zipCode.toRx().subscribe { validatePaymentInfo() }
        // Restore the card saved on this device unless the loyalty card wallet is in use
        if (!loyaltyService.isMemberLoggedIn() || !loyaltySettings.cardWalletEnabled) {
            if (userCreditCardSettings.haveSavedCard()) {
                // The expiry strings go through getAsInt, so a non-numeric year such as "abc"
                // becomes 0, while a null month stays null through the safe call. The CVC is left
                // empty because it is never saved.
                card.set(Card(userCreditCardSettings.cardNumber ?: "",
                        userCreditCardSettings.cardExpiryMonth?.getAsInt(),
                        userCreditCardSettings.cardExpiryYear.getAsInt(),
                        ""))
                // The brand is set directly here so that it is correct right after the restore,
                // whatever the card subscription has done.
                brand.set(card.get()?.getBrand() ?: "Unknown")
                cardHolder.set(userCreditCardSettings.cardHolderName ?: "")
            }
        }
    }

    override fun isWebPayment(): Boolean {
        return paymentSettings.paymentMethod == PaymentMethod.WEB
    }

    override val supportsPartialPayment: Boolean
        get() = !isWebPayment()

    override fun isZipRequired(): Boolean {
        return ticketingSettings.zipCodeRequired
    }

    /**
     * && binds tighter than ||, so web payment is valid on its own. Otherwise the card number and
     * expiry must pass validation, the holder name must not be blank, and the zip code must not be
     * blank when it is required. The CVC is not checked here.
     */
    override fun validatePaymentInfo() {
        val card = card.get()
        val cardValid = card?.let { it.validateNumber() && it.validateExpiryDate() } ?: false
        val cardHolderValid = !cardHolder.get().isNullOrBlank()
        val zipValid = if (isZipRequired()) !zipCode.get().isNullOrBlank() else true
        paymentInfoIsValid.onNext(isWebPayment() || cardValid && cardHolderValid && zipValid)
    }

    /**
     * Scanner errors or cancellations are ignored. A scanned card goes into the card field, which
     * updates the brand and revalidates.
     */
    override fun scan() {
        navigationController.showCreditCardScanner().subscribeBy(
                { _: Throwable -> },
                { scanned: Card -> card.set(scanned) })
    }

    /**
     * Nothing is saved unless the user chose to save details. On the wallet path, local settings
     * are left untouched; the wallet choice reaches the order through SaveCardToWallet in
     * paymentInfo.
     */
    override fun postPaymentSucceed() {
        if (saveDetails) {
            if (saveToCardWalletEnabled) {
                paymentService.getLoyaltyCardWallet(false)
            }
            else {
                saveLocally()
            }
        }
    }

    /**
     * The result reads the last published validity flag instead of validating again, so it returns
     * null until validatePaymentInfo has published true. The holder name is trimmed, the zip code
     * is sent only when required, and SaveCardToWallet is true only when the wallet is enabled and
     * saving was chosen.
     */
    override val paymentInfo: PartialPayment? get() {
        if (isWebPayment()) {
            val partialPayment = WebPartialPayment(0)
            partialPayment.PaymentMethod = paymentSettings.webPaymentProvider
            return partialPayment
        }

        if (paymentInfoIsValid.value == true) {
            val partialPayment = CreditCardPartialPayment(0)
            card.get()?.let {
                with(partialPayment) {
                    NameOnCard = cardHolder.get()?.trim()
                    CardCVC = it.getCVC()
                    CardExpiryMonth = it.getExpMonth().toString()
                    CardExpiryYear = it.getExpYear().toString()
                    CardNumber = it.getNumber()
                    SaveCardToWallet = if (saveToCardWalletEnabled) saveDetails else false
                    CustomerZipCode = if (isZipRequired()) zipCode.get() else null
                }
            }
            partialPayment.title = title
            return partialPayment
        }
        return null
    }

    /**
     * All three conditions are needed: loyalty enabled, card wallet enabled, and a member logged
     * in.
     */
    private val saveToCardWalletEnabled: Boolean
    get() = loyaltySettings.loyaltyEnabled && loyaltySettings.cardWalletEnabled && loyaltyService.isMemberLoggedIn()

    /**
     * The number and expiry are written only when a card is present, and a null expiry part is
     * stored as "". The CVC is never stored.
     */
    private fun saveLocally() {
        with(userCreditCardSettings) {
            cardHolderName = cardHolder.get()?.trim()
            card.get()?.apply {
                cardNumber = getNumber()
                cardExpiryMonth = getExpMonth()?.toString() ?: ""
                cardExpiryYear = getExpYear()?.toString() ?: ""
            }
        }
    }

    /**
     * Null input, or a string such as "" or "1a" that cannot be parsed, yields 0, so "12" gives 12
     * and "" gives 0.
     */
    private fun String?.getAsInt(): Int {
        var value = 0
        try {
            if (this != null) {
                value = toInt()
            }
        }
        catch (t: Throwable) {}
        return value
    }
}
