/*
 * Single source that starts an external payment for a web partial payment and emits its redirect
 * URL. It bridges a jdeferred promise into RxJava.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment
import nz.co.garlerex.android.movie.abc.utils.promiseErrorToException

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

internal class PayNowSource(private var viewModel: PaymentOptionsListViewModel, private var paymentInfo: PartialPayment) : SingleOnSubscribe<String> {
    /**
     * Each subscription sends a new request. The Single succeeds with redirectUrl from the result,
     * or fails with the promise error converted by promiseErrorToException.
     */
    override fun subscribe(emitter: SingleEmitter<String>) {
        // paymentInfo must be a WebPartialPayment, because it is cast to read both the payment
        // method and the parameters. The request also carries the app's webpayment callback URI.
        viewModel.paymentService.startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo(
                (paymentInfo as WebPartialPayment).PaymentMethod,
                "movieapp://webpayment/callback",
                false,
                (paymentInfo as WebPartialPayment).Parameters
        )).then(DoneCallback { externalPaymentResult ->
            emitter.onSuccess(externalPaymentResult.redirectUrl)
        }).fail(FailCallback { error ->
            emitter.onError(promiseErrorToException(error))
        })
    }
}
