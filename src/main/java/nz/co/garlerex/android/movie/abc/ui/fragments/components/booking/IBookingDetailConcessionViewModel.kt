/*
 * setup takes the booking and the concessions grouped into this row. The getters then return
 * display text, two image urls that may be null, and two flags, getShowDetails and getEditable.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession

/**
 * One row of a booking's details for a group of alike concessions.
 */
interface IBookingDetailConcessionViewModel {

    fun setup(booking: Booking, concessionsList: List<BookingConcession>)

    fun getTitle(): CharSequence

    fun getDetails(): CharSequence

    fun getPrice(): CharSequence

    fun getLoyaltyPoints(): CharSequence

    fun getImageUrl(): String?

    fun getFallbackImageUrl(): String?

    fun getShowDetails(): Boolean

    fun getEditable(): Boolean

    fun edit()
}
