/*
 * Carries a payment failure reason together with any server codes and message that came with it.
 * Each companion factory fills only the fields that matter for its reason, and all other fields
 * stay null.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

import unnamed.ExtendedResultCode
import unnamed.ResultCode

/**
 * message overrides Throwable.message and is also passed to Exception's constructor. As a data
 * class, two instances with equal fields compare equal.
 */
data class PaymentException(val reason: Reason,
                            val errorCode: ResultCode? = null,
                            val extendedResultCode: ExtendedResultCode? = null,
                            val paymentErrorCode: String? = null,
                            override val message: String? = null) : Exception(message) {

    enum class Reason {
        UNEXPECTED_ERROR,
        PAYMENT_DECLINED,
        POST_CHARGE_ERROR,
        NO_VALID_ORDER_STATE,
        BOOKING_MERGE_ERROR,
        EXTERNAL_PAYMENT_ERROR,
        BAD_SERVER_RESPONSE,
        EXTERNAL_PAYMENT_FAILED,
        EXTERNAL_PAYMENT_NOT_PROCESSED,
        WEB_PAYMENT_MODULE_METHOD_NOT_SET,
    }

    companion object {
        /**
         * This is the only factory that sets an ExtendedResultCode, and it leaves errorCode null.
         */
        fun unexpectedError(resultCode: ExtendedResultCode, message: String?) =
                PaymentException(reason = Reason.UNEXPECTED_ERROR,
                        extendedResultCode = resultCode,
                        message = message)

        /**
         * Unlike postChargeError, resultCode may be null here. Because message follows a defaulted
         * parameter and has no default itself, a caller that skips paymentErrorCode must pass
         * message by name.
         */
        fun paymentDeclined(resultCode: ResultCode?, paymentErrorCode: String? = null, message: String?) =
                PaymentException(reason = Reason.PAYMENT_DECLINED,
                        errorCode = resultCode,
                        paymentErrorCode = paymentErrorCode,
                        message = message)

        fun postChargeError(resultCode: ResultCode, paymentErrorCode: String? = null, message: String?) =
                PaymentException(reason = Reason.POST_CHARGE_ERROR,
                        errorCode = resultCode,
                        paymentErrorCode = paymentErrorCode,
                        message = message)

        /**
         * These reasons carry no codes, so their message is null.
         */
        fun noValidOrderState() = PaymentException(reason = Reason.NO_VALID_ORDER_STATE)

        fun bookingMergeError() = PaymentException(reason = Reason.BOOKING_MERGE_ERROR)

        fun externalPaymentError() = PaymentException(reason = Reason.EXTERNAL_PAYMENT_ERROR)

        fun badServerResponse() = PaymentException(reason = Reason.BAD_SERVER_RESPONSE)

        fun externalPaymentFailed() = PaymentException(reason = Reason.EXTERNAL_PAYMENT_FAILED)

        fun externalPaymentNotProcessed() = PaymentException(reason = Reason.EXTERNAL_PAYMENT_NOT_PROCESSED)

        /**
         * Sets errorCode and message but leaves the payment error code null.
         */
        fun webPaymentModuleMethodNotSet(resultCode: ResultCode, message: String?) = PaymentException(
                reason = Reason.WEB_PAYMENT_MODULE_METHOD_NOT_SET,
                errorCode = resultCode,
                message = message
        )
    }
}
