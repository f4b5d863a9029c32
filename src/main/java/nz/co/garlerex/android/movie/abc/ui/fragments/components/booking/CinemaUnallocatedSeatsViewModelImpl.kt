/*
 * Fills the cinema name and screen text fields from a booking and opens the cinema's details on
 * request. setup stores the booking and must run before showCinemaDetail, which reads the lateinit
 * booking and returns early when it has no cinema.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.style.UnderlineSpan

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.ui.utils.findScreenName

class CinemaUnallocatedSeatsViewModelImpl @Inject constructor(private val navigationController: INavigationController) : CinemaUnallocatedSeatsViewModel {

	override val cinemaName: ObservableField<SpannableString> = ObservableField()
	override val screenName: ObservableField<String> = ObservableField()

	private lateinit var booking: Booking

	override fun showCinemaDetail() {
		val cinema = booking.getCinema() ?: return
		navigationController.showCinemaDetails(cinema.id)
	}

	override fun setup(booking: Booking) {
		this.booking = booking
		updateCinema()
		updateScreenName()
	}

	private fun updateCinema() {
		if (booking.cinema == null) {
			cinemaName.set(SpannableString(""))
		} else {
			val cinema = booking.cinema
			val cinemaNameSpan = SpannableString(cinema.name)
			cinemaNameSpan.setSpan(UnderlineSpan(), 0, booking.cinema.name.length, 0)
			cinemaName.set(cinemaNameSpan)
		}
	}

	private fun updateScreenName() {
		val screenName = booking.findScreenName()
		val formattedScreen = StringBuilder()
		// The screen text carries its own leading separator, so a screen name "2" becomes ", 2".
		// An empty name leaves the field empty, so nothing is left trailing after the cinema name.
		if (screenName.isNotEmpty()) {
			formattedScreen.append(", ").append(screenName)
		}
		this.screenName.set(formattedScreen.toString())
	}
}
