/*
 * Declares the single RESTBooking call, which marks a booking as collected. Its outcome arrives
 * asynchronously through a jdeferred Promise that fails with a Throwable.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse
import org.jdeferred.Promise

/**
 * Calls to the RESTBooking service.
 */
interface IRestBookingApi {

    fun markBookingAsCollected(markBookingAsCollectedRequest: MarkBookingAsCollectedRequest): Promise<MarkCollectedResponse, Throwable, String>
}
