/*
 * Marks a booking as collected through the REST booking service. The request is serialised to JSON
 * and posted through the Volley queue. The result is exposed through a jdeferred promise, which is
 * returned right away and settled later by the Volley listeners.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

import com.android.volley.RequestQueue
import com.android.volley.Response
import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import nz.co.garlerex.android.movie.mobileApi.json.Json
import unnamed.ResultCode
import javax.inject.Inject

class RestBookingApi @Inject constructor(
        val requestQueue: RequestQueue,
        val connectivitySettings: ConnectivitySettings) : IRestBookingApi {

    /**
     * Computed on each access, so a changed host URL applies to the next request.
     */
    private val baseUrl: String
        get() = "${connectivitySettings.hostUrl}/WSVistaWebClient/RESTBooking.svc/booking"

    override fun markBookingAsCollected(markBookingAsCollectedRequest: MarkBookingAsCollectedRequest)
            : Promise<MarkCollectedResponse, Throwable, String>
    {
        val url = "$baseUrl/markcollected"
        // Resolved or rejected only by the Volley callbacks below, after the network call
        // finishes.
        val deferred = DeferredObject<MarkCollectedResponse, Throwable, String>()

        requestQueue.add(
                VistaVolleyPostRequest(url, Json.serialize(markBookingAsCollectedRequest), MarkCollectedResponse::class.java,
                        Response.Listener<MarkCollectedResponse> { result ->
                            if (result.result != ResultCode.OK)
                                // A reply with a result code other than OK still counts as a
                                // failure. It is rejected with its error description, just as
                                // transport errors are rejected through the error listener.
                                deferred.reject(Exception(result.errorDescription))
                            else
                                deferred.resolve(result)
                        },
                        Response.ErrorListener { error ->
                            deferred.reject(error)
                        }))
        // Returned before the request finishes, so callers must attach done and fail handlers to
        // get the result.
        return deferred.promise()
    }

}
