/*
 * Transition allowed only when the customer service already has existing details that report
 * themselves valid.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

class RequiresCustomerDetail(private val customerService: ICustomerService)  : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> {
        // Null details count as not allowed, so the promise yields false.
        return Promises.resolve(customerService.getExistingDetails()?.isValid() ?: false)
    }
}
