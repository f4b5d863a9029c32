/*
 * Declares an observable formatted booking fee that an implementation fills in from a booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import android.databinding.ObservableField

interface BookingFeeViewModel {

    val totalPurchasedFormatted: ObservableField<String>

    fun setup(booking: Booking)
}
