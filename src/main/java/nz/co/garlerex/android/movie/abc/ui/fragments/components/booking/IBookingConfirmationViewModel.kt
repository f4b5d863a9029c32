package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking

import unnamed.bg
import unnamed.cpr

interface IBookingConfirmationViewModel {

	val refreshing: ObservableBoolean
	val rowModels: bg<Any>
	val menuBarViewModel: IFloatingButtonBarViewModel
	val refreshedEvent: cpr<Booking>
	val needUpdateEvent: cpr<Booking>
	val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel
	val loading: ObservableBoolean
	val updatingEvent: cpr<Boolean>
	val actionFailedEvent: cpr<String>
	val isLinkedBooking: Boolean
	val shouldShowLinkedPurchases: Boolean

	fun start()

	/**
	 * There are two ways in: a full booking, or the id of a booking to repeat-purchase.
	 */
	fun setup(booking: Booking)

	fun setup(repeatPurchaseBookingId: String)

	fun refresh()

	fun checkForUpdate()
}
