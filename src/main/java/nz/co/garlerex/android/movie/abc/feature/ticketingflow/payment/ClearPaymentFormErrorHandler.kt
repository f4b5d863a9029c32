/*
 * Error callback for clearing the payment form; it discards any error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

class ClearPaymentFormErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
