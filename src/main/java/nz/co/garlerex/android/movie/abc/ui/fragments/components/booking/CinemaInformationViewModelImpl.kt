/*
 * Builds cinema, screen and seat display values from a booking and keeps the booking for later
 * navigation. setup must run before cinemaName, screenName or seats are read, because they are
 * lateinit. Screen and seats come from the first session when sessions exist, and otherwise from
 * the delivery info. showCinemaDetails navigates only when the stored booking has a cinema id.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

open class CinemaInformationViewModelImpl : CinemaInformationViewModel {

	protected val stringResources: StringResources
	private val navigationController: INavigationController

	/**
	 * Null until setup runs, so showCinemaDetails does nothing before then.
	 */
	private var booking: Booking? = null

	override lateinit var cinemaName: CharSequence
		protected set

	override lateinit var screenName: String
		protected set

	override lateinit var seats: List<BookingRowSpec>

	@Inject
	constructor(stringResources: StringResources, navigationController: INavigationController) {
		this.stringResources = stringResources
		this.navigationController = navigationController
	}

	override fun setup(booking: Booking) {
		this.booking = booking

		// Setup the cinema
		cinemaName = if (booking.cinema == null) {
			SpannableString("")
		} else {
			val cinema = booking.cinema
			val cinemaNameSpan = SpannableString(cinema.getName())
			cinemaNameSpan.setSpan(UnderlineSpan(), 0, booking.cinema.getName().length, Spanned.SPAN_COMPOSING)
			cinemaNameSpan
		}

		// Setup the screen and seat info
		screenName = if (booking.sessions == null || booking.sessions.isEmpty()) {
			if (booking.deliveryInfo != null && booking.deliveryInfo.screen != null) {
				booking.deliveryInfo.screen!!
			} else ""
		} else {
			val session = booking.sessions.get(0)
			session?.screenName ?: ""
		}

		seats = setupSeatSpecs(booking)
	}

	private fun setupSeatSpecs(booking: Booking): List<BookingRowSpec> {
		val seatsSpecs = ArrayList<BookingRowSpec>()

		if (booking.sessions == null || booking.sessions.isEmpty()) {
			if (booking.deliveryInfo != null) {
				val seats = ArrayList<Seat>()
				// A delivery booking is turned into a single Seat so that it goes through the same
				// row grouping as session seats.
				seats.add(Seat(booking.deliveryInfo.seatNumber!!, booking.deliveryInfo.area, booking.deliveryInfo.row, booking.deliveryInfo.seatNumber, true))
				val rowsWithSeats = SeatUtils.prepareRowLineMap(seats)
				for (row in rowsWithSeats.keys) {
					val rowline = rowsWithSeats[row]
					seatsSpecs.add(BookingRowSpec(row, rowline))
				}
			}
		} else {
			val session = booking.sessions.get(0)
			if(session != null) {
			val rowsWithSeats = SeatUtils.prepareRowLineMap(session.seats)
			for (row in rowsWithSeats.keys) {
				val rowline = rowsWithSeats[row]
				seatsSpecs.add(BookingRowSpec(row, rowline))
			}
		}
	}

	return seatsSpecs
}

override fun showCinemaDetails() {
	val cinemaId = booking?.cinema?.id
	if (cinemaId != null) {
		navigationController.showCinemaDetails(cinemaId)
	}
}

override fun expand(rowSpec: BookingRowSpec) {
	// Mutates the passed spec in place; nothing about it is stored in this model.
	rowSpec.expanded = true
}
}
