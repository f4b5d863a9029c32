/*
 * Declares observable state for a booking's preparation status (the status, last-updated text,
 * description and color), which an implementation fills in when setup receives a booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus

import android.databinding.ObservableField

interface BookingPrepareStatusViewModel {

    val status: ObservableField<BookingPrepareStatus>
    val lastUpdated: ObservableField<String>
    val description: ObservableField<CharSequence>
    val color: ObservableField<Int>

    fun setup(booking: Booking)
}
