/*
 * Lists a task's lifecycle and failure states, and maps Volley errors onto the failure states.
 */
package nz.co.garlerex.android.movie.abc.service.tasks

import com.android.volley.VolleyError

enum class TaskSuccessState {
    Started,
    Running,
    Finished,
    FailedServerError,
    FailedNetworkError,
    FailedBadData;

    companion object {
        /**
         * With no response at all the result is FailedNetworkError; otherwise status 400 gives
         * FailedBadData and 503 gives FailedServerError.
         */
        fun from(error: VolleyError) = when {
            error.networkResponse == null -> FailedNetworkError
            error.networkResponse.statusCode < 500 -> FailedBadData
            else -> FailedServerError
        }
    }
}
