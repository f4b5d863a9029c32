package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

open class PaymentOptionsListViewModel {

    /**
     * Raised when approved payments leave a nonzero outstanding balance at checkout.
     */
    internal class InsufficientFundsException : Exception()

    companion object
}
