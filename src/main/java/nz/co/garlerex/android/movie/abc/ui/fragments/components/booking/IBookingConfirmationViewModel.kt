/*
 * Contract for the booking confirmation screen: bound refreshing and loading flags, a list of row
 * models of any type, nested view models, and event streams for refreshes, needed updates,
 * updating state and failed actions. It can be set up either from a booking or from a
 * repeat-purchase booking id.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking

import android.databinding.ObservableList
import io.reactivex.Observable

interface IBookingConfirmationViewModel {

	val refreshing: ObservableBoolean
	val rowModels: ObservableList<Any>
	val menuBarViewModel: IFloatingButtonBarViewModel
	val refreshedEvent: Observable<Booking>
	val needUpdateEvent: Observable<Booking>
	val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel
	val loading: ObservableBoolean
	val updatingEvent: Observable<Boolean>
	val actionFailedEvent: Observable<String>
	val isLinkedBooking: Boolean
	val shouldShowLinkedPurchases: Boolean

	fun start()

	fun setup(booking: Booking)

	fun setup(repeatPurchaseBookingId: String)

	fun refresh()

	fun checkForUpdate()
}
