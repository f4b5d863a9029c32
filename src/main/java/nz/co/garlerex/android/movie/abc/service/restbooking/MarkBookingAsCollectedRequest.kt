/*
 * JSON body for the mark-collected booking call; the client name defaults to Android.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

data class MarkBookingAsCollectedRequest(
        val CinemaId: String,
        val BookingNumber: String,
        val PrepareConcessionsOnly: Boolean,
        val OptionalClientName:String? = "Android",
        val OptionalClientId:String? = null,
        val OptionalClientClass:String? = null)
