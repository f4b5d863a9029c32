/*
 * Turns order-confirmation responses into PaymentException values, with null meaning no error, and
 * also supplies a PaymentException for the start of an external payment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException

interface PaymentErrorParser {
  fun checkPaymentResponseForErrors(confirmOrderResponse: ConfirmOrderResponse): PaymentException?
  fun checkStartExternalPaymentResponseForErrors(): PaymentException
}
