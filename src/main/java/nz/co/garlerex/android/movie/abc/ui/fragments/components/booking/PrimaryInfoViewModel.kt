/*
 * Declares the visibility flags, session text and cinema name that the booking info view reads.
 * They are set from a booking through setup, and an action opens cinema details.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import nz.co.garlerex.android.movie.abc.models.Booking

interface PrimaryInfoViewModel {

    val isSessionInfoVisible: Boolean

    val sessionInfo: String

    val isDeliveryTitleVisible: Boolean

    val isPickupTitleVisible: Boolean

    val isCinemaVisible: Boolean

    val cinemaName: SpannableString

    fun setup(booking: Booking)

    fun showCinemaDetail()
}
