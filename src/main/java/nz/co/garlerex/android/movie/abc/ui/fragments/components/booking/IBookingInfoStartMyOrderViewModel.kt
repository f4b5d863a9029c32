/*
 * Contract for the start-my-order panel, which also provides colours and an info popover keyed by
 * BookingCollectionStatus. setup takes a booking, and refresh accepts a new collection status that
 * may be null.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel

interface IBookingInfoStartMyOrderViewModel : IColorProviderViewModel,
		IInfoPopoverViewModel<BookingCollectionStatus> {

	val contentVisible: ObservableBoolean

	fun setup(booking: Booking)

	fun refresh(newCollectionStatus: BookingCollectionStatus?)
}
