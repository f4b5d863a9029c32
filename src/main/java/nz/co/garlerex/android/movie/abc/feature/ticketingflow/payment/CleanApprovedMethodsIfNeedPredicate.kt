package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

// Matches payments of the same class as the new method
internal class CleanApprovedMethodsIfNeedPredicate(private var newMethod: PartialPayment) : (PartialPayment) -> Boolean {
    override fun invoke(method: PartialPayment): Boolean {
        return method::class == newMethod::class
    }
}
