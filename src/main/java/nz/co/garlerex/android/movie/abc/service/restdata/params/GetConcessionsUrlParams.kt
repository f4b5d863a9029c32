package nz.co.garlerex.android.movie.abc.service.restdata.params

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

/**
 * Query of a cinema's concession items; with a session, the items sold for that session.
 */
data class GetConcessionsUrlParams(
        val cinemaId: String,
        val sessionId: String? = null
) {

    /**
     * cinemaId, then sessionId when there is one.
     */
    val paramsList: List<NameValuePair>
        get() = listOfNotNull(
                BasicNameValuePair("cinemaId", cinemaId),
                sessionId?.let { BasicNameValuePair("sessionId", it) })
}
