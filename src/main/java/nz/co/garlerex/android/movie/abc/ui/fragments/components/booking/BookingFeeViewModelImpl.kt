/*
 * Formats a booking's fee in cents as currency for the booking's cinema and publishes it through
 * an observable field. Views bound to that field see the value once setup has been called.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking

import android.databinding.ObservableField

class BookingFeeViewModelImpl
@Inject constructor(private val currencyDisplayFormatting: CurrencyDisplayFormatting) : BookingFeeViewModel {

    override val totalPurchasedFormatted: ObservableField<String> = ObservableField()

    override fun setup(booking: Booking) {
        totalPurchasedFormatted.set(currencyDisplayFormatting.formatCurrency(booking.getCinema().id, booking.bookingFeeCents))
    }
}
