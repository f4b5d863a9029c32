/*
 * Gate in the Android Pay chain. A true readiness value starts the provider's pay flow, which
 * returns a Single of a string.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.Single
import io.reactivex.functions.Function

internal class ProceedWithAndroidPayFunction(private var viewModel: PaymentOptionsListViewModel) : Function<Boolean, Single<String>> {
    override fun apply(canProceed: Boolean): Single<String> {
        if (canProceed) {
            return viewModel.androidPayProvider.pay()
        } else {
            // Throwing here makes the Rx operator that applies this function emit the exception as
            // an error.
            throw RuntimeException("Android Pay not ready")
        }
    }
}
