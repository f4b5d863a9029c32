/*
 * Drives Google Pay through the Wallet API for the current order. One PaymentsClient, built at
 * construction in the production environment with a theme taken from the UI settings, serves both
 * calls. isReadyToPay wraps the client's readiness task in a Single. pay builds a payment data
 * request from the order total and payment settings, hands the load task to the navigation
 * controller, and maps the result to its token string.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.inject.Inject
import java.util.Arrays
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import io.reactivex.Single

class AndroidPayProviderImpl @Inject constructor(
    private val paymentSettings: PaymentSettings,
    private val contextProvider: IContextProvider,
    private val navigationController: INavigationController,
    private val uiFlowSettings: UiFlowSettings,
	private val orderPricing: OrderPricing,
) : AndroidPayProvider {

    /**
     * Built during construction, so contextProvider.activityContext must already be available when
     * this object is injected; the theme argument is 0 for the dark theme and 1 otherwise.
     */
    internal val paymentsClient: PaymentsClient =
            Wallet.getPaymentsClient(contextProvider.activityContext,
                    Wallet
                            .WalletOptions
                            .Builder()
								.setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                            .setTheme(if (uiFlowSettings.theme == Theme.DARK) 0 else 1)
                            .build())

    override fun isReadyToPay(): Single<Boolean> {
        return Single
                .create<Boolean>{ emitter->
                    val request =
                                IsReadyToPayRequest.newBuilder()
									.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
									.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                                    .build()

                    val task = paymentsClient.isReadyToPay(request)
                    task.addOnCompleteListener { task ->
                                try {
                                    // Reading result rethrows the task's failure, so a failed
                                    // readiness check reaches onError through the catch rather
                                    // than emitting false.
                                    val result = task.result

                                    if (result) {
                                        emitter.onSuccess(true)
                                    } else {
                                        emitter.onSuccess(false)
                                    }
                                } catch (exception: Exception) {
                                    emitter.onError(exception)
                                }
                            }
                }
    }

    /**
     * Emits the payment method token string; if the request builder returns null, it fails with a
     * RuntimeException without calling the navigation controller.
     */
    override fun pay(): Single<String> {
       val request= createPaymentDataRequest()

       return request?.let {
           // The navigation controller receives the load-payment-data task, and the PaymentData it
           // emits is turned into the token by PaymentDataTokenMapper.
           navigationController.proceedWithAndroidPay(paymentsClient.loadPaymentData(it)).map(PaymentDataTokenMapper)
       }?: Single.error(RuntimeException("Unknown error during processing Android Pay"))
    }

    /**
     * Builds a final-price card payment request that requires a phone number but no shipping
     * address. It is limited to Amex, Discover, Mastercard and Visa and passes the public key from
     * payment settings as a tokenization parameter. The total is cents divided by 100, written as
     * a Double string: 1250 cents becomes "12.5" and 1200 becomes "12.0", so there is no fixed
     * two-decimal format.
     */
    private fun createPaymentDataRequest() : PaymentDataRequest?{
            return PaymentDataRequest.newBuilder()
				.setPhoneNumberRequired(true)
				.setShippingAddressRequired(false)
					.setTransactionInfo(TransactionInfo.newBuilder()
						.setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
						.setTotalPrice((orderPricing.orderTotalInCentsIncludingFee/100.0).toString())
						.setCurrencyCode("USD")
						.build())
						.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
						.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
					.setCardRequirements(CardRequirements.newBuilder()
						.addAllowedCardNetworks(
							Arrays.asList(
								WalletConstants.CARD_NETWORK_AMEX,
								WalletConstants.CARD_NETWORK_DISCOVER,
								WalletConstants.CARD_NETWORK_MASTERCARD,
								WalletConstants.CARD_NETWORK_VISA))
						.build())
						.setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters.newBuilder()
						.setPaymentMethodTokenizationType(3)
						.addParameter("publicKey", paymentSettings.androidPayPublicKey)
						.build())
					.build()
    }
}
