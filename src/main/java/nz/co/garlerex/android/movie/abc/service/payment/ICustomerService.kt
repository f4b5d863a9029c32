/*
 * Contract for reading and saving the customer contact details used in payment.
 */
package nz.co.garlerex.android.movie.abc.service.payment

import nz.co.garlerex.android.movie.abc.models.Customer

interface ICustomerService {

    fun getExistingDetails() : Customer

    fun updateCustomerDetails(customer: Customer)

}
