/*
 * Offers MasterPass as a web payment option that cannot be split with other options. paymentInfo
 * builds a WebPartialPayment naming the method and passing one PAIRING_ALLOWED parameter, worked
 * out from login state and the value held in IMasterPassStorage at the moment it is read.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.KeyValuePair
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassStorage
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment
import com.google.common.base.Strings

class MasterpassPaymentOptionViewModel @Inject constructor (
        private val stringResources: StringResources,
        private val loyaltyService: LoyaltyService,
        private val masterPassStorage: IMasterPassStorage) :
        PaymentOptionViewModel(
                stringResources.getString(2131690140),
                "masterpass",
                PaymentOptionType.MASTERPASS),
        IMasterpassPaymentOptionViewModel {
    /**
     * Overrides the flag so this option reports that it does not take a partial amount.
     */
    override val supportsPartialPayment: Boolean = false

    override val paymentInfo: PartialPayment
        get(){
            val partialPayment = WebPartialPayment(0)

            // The method is identified only by this name; no card data is set on the payment.
            partialPayment.PaymentMethod = "MasterPass"
            // PAIRING_ALLOWED is "true" only when a member is logged in and the Strings.b check on the
            // stored value passes; otherwise it is "false".
            partialPayment.Parameters = listOf(KeyValuePair("PAIRING_ALLOWED",
                    if (loyaltyService.isMemberLoggedIn() && Strings.isNullOrEmpty(masterPassStorage.getLat()))
                        "true"
                    else
                        "false"))

            return partialPayment
        }
}
