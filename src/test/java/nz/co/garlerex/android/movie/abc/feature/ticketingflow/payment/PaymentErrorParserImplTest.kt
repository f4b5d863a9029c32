/*
 * Checks PaymentErrorParserImpl.checkPaymentResponseForErrors against confirm-order replies built
 * from the legacy response through mapLegacyToNew. StringResources is a proxy that answers every
 * call with an empty string. As a result, the only message text the assertions can see comes from
 * the reply itself.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponseLegacy
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.PaymentInfo
import unnamed.ResultCode

class PaymentErrorParserImplTest {

    private val parser = PaymentErrorParserImpl(java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(StringResources::class.java)) { _, _, _ -> "" } as StringResources)

    /**
     * Only Result is set on the legacy reply before it is mapped to the response type the parser
     * reads.
     */
    private fun legacyReply(result: ResultCode) = ConfirmOrderResponse.mapLegacyToNew(
            ConfirmOrderResponseLegacy().apply { Result = result })

    /**
     * A paid order is no error; a declined one reports the first payment's code and its trimmed
     * description, or no code at all when the reply lists no payments (the legacy payment reply).
     */
    @Test
    fun declinedPaymentBecomesAPaymentDeclinedErrorWithTheGatewaysCode() {
        assertNull(parser.checkPaymentResponseForErrors(legacyReply(ResultCode.OK)))

        // The payment list is set on the mapped reply, so the first payment's code and description
        // are there for the parser to read.
        val declined = legacyReply(ResultCode.PaymentDeclined).apply {
            PaymentInfoList = listOf(PaymentInfo().apply {
                PaymentErrorCode = "05"
                PaymentErrorDescription = " Do not honour "
            })
        }
        val error = parser.checkPaymentResponseForErrors(declined)!!
        assertEquals(PaymentException.Reason.PAYMENT_DECLINED, error.reason)
        assertEquals(ResultCode.PaymentDeclined, error.errorCode)
        assertEquals("05", error.paymentErrorCode)
        // The description's surrounding spaces are trimmed off.
        assertEquals("Do not honour", error.message)

        // Without a payment list, the reason still follows the result code, but no gateway code is
        // reported.
        val legacyDeclined = parser.checkPaymentResponseForErrors(legacyReply(ResultCode.PaymentDeclined))!!
        assertEquals(PaymentException.Reason.PAYMENT_DECLINED, legacyDeclined.reason)
        assertNull(legacyDeclined.paymentErrorCode)
    }
}
