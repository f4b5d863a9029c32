/*
 * Maps the result code of a ConfirmOrderResponse to a PaymentException. OK yields null, and a
 * decline uses the first payment record's error code and trimmed description. A post-charge commit
 * error builds a message in several sections, and any other code becomes an unexpected error that
 * carries the extended result code and description. The post-charge message names each payment
 * record by its tender category, sorts records by status into succeeded and failed lists, and
 * joins the sections with blank lines.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import unnamed.ResultCode

class PaymentErrorParserImpl @Inject constructor(private val stringResources: StringResources) : PaymentErrorParser {

  override fun checkPaymentResponseForErrors(confirmOrderResponse: ConfirmOrderResponse): PaymentException? {
    when (confirmOrderResponse.Result) {
      ResultCode.OK -> return null
      ResultCode.PaymentDeclined -> {
        // Only the first payment record is read; if the list is null or empty, the decline is
        // reported with a null code and description.
        val paymentInfo = confirmOrderResponse.paymentInfoList?.firstOrNull()
        return paymentInfo?.let {
          PaymentException.paymentDeclined(confirmOrderResponse.result, it.PaymentErrorCode, it.PaymentErrorDescription?.trim() ?: "")
        } ?: PaymentException.paymentDeclined(confirmOrderResponse.result, null, null)
      }
      ResultCode.PostChargeCommitError -> return getPostChargeCommitError(confirmOrderResponse)
      else -> {}
    }

    // Reached for every code not handled above, because the else branch falls through to here.
    val extendedResult = confirmOrderResponse.ExtendedResultCode
    return PaymentException.unexpectedError(extendedResult, confirmOrderResponse.errorDescription)
  }

  override fun checkStartExternalPaymentResponseForErrors(): PaymentException {
    TODO("not implemented")
  }

  private fun getPostChargeCommitError(confirmOrderResponse: ConfirmOrderResponse): PaymentException {
    val successfulPayments = mutableListOf<String>()
    val failedPayments = mutableListOf<Pair<String, String>>()
    confirmOrderResponse.paymentInfoList?.forEach { paymentInfo ->
      val tenderCategory = paymentInfo.PaymentTenderCategory ?: ""
      // An unrecognised category gives an empty name, so a failed line then reads ": Error code:
      // 51".
      val paymentName = when (tenderCategory) {
        "SVS" -> paymentInfo.CardNumber?.let {
          val cardNum = it
          // Show only the last four digits of the gift card number
          if (cardNum.length >= 4) {
            "${stringResources.getString(2131690264)} (\u2022\u2022\u2022\u2022${cardNum.substring(cardNum.length - 4)})"
          } else {
            stringResources.getString(2131690264)
          }
        } ?: stringResources.getString(2131690264)
        "LOYALTY" -> stringResources.getString(2131690058)
        "CREDIT" -> stringResources.getString(2131689698)
        else -> ""
      }
      // Records with any other status, or with none, are left out of both lists.
      when (paymentInfo.PaymentStatus ?: "") {
        "P" -> successfulPayments.add(paymentName)
        "D" -> {
          val errorCode = "Error code: ${paymentInfo.PaymentErrorCode}"
          val errorMessage = paymentInfo.PaymentErrorDescription?.trim() ?: ""
          if (errorMessage.isNotBlank()) {
            failedPayments.add(Pair(paymentName, "$errorCode - $errorMessage"))
          } else {
            failedPayments.add(Pair(paymentName, errorCode))
          }
        }
      }
    }
    val errorMessageLines = mutableListOf<String>()
    if (failedPayments.isNotEmpty()) {
      val failedIntro = stringResources.getPluralString(2131558406, failedPayments.size)
      errorMessageLines += (listOf(failedIntro) + failedPayments.map { "${it.first}: ${it.second}" }).joinToString("\n")
    }
    if (successfulPayments.isNotEmpty()) {
      errorMessageLines += (listOf(stringResources.getString(2131690261)) + successfulPayments).joinToString("\n")
    }
    // This closing line is always added, even when both lists are empty.
    errorMessageLines += stringResources.getString(2131690258)
    confirmOrderResponse.orderIdentifiers.vistaTransNumber?.run {
      errorMessageLines += "Transaction Number: $this"
    }
    // The exception carries PaymentDeclined, not the post-charge code, and the sections are
    // separated by a blank line.
    return PaymentException.postChargeError(ResultCode.PaymentDeclined, message = errorMessageLines.joinToString("\n\n"))
  }
}
