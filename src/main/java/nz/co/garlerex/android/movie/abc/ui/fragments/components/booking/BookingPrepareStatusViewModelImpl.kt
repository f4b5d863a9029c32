/*
 * Turns a booking's preparation status into bound view state: the status itself, a colour, a
 * partly coloured description and a last-updated label. Callers pass a booking to setup. It first
 * clears all four fields with reset, then rejects pickup-only concession bookings and bookings
 * without a status, then fills each field. The description comes from generateSpan, which strips
 * the curly brackets from a resource string and colours the text that sat inside them.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.utils.StringUtils

import android.databinding.ObservableField
import org.joda.time.DateTime

class BookingPrepareStatusViewModelImpl @Inject constructor(
		private val stringResources: StringResources,
		private val colorResources: ColorResources,
		private val dateFormatProvider: DateFormatProvider) : BookingPrepareStatusViewModel {

	override val status: ObservableField<BookingPrepareStatus> = ObservableField(null)
	override val color: ObservableField<Int> = ObservableField(0)
	override val description: ObservableField<CharSequence> = ObservableField(null)
	override val lastUpdated: ObservableField<String> = ObservableField(null)

	override fun setup(booking: Booking) {
		// Clearing first means that if an exception is thrown below, the fields are left empty
		// rather than holding the previous booking's values.
		reset()
		val booking_status = booking.prepareStatus
		if (booking.isPickUpOnlyConcessionBooking() || booking_status == null) {
			throw IllegalArgumentException("Unsupported status: $booking_status or it is pickup only $booking.isPickUpOnlyConcessionBooking")
		}

		status.set(booking_status)

		// Set the last updated
		if (booking.prepareStatusDate == null) {
			lastUpdated.set("")
		} else {
			val twoMinutesAgo = DateTime.now().minusMinutes(2)
			// A status date older than two minutes shows its short time. A more recent one shows a
			// fixed string instead, so a date from one minute ago takes the else branch.
			if (booking.prepareStatusDate.isBefore(twoMinutesAgo)) {
				lastUpdated.set(dateFormatProvider.shortTime(booking.prepareStatusDate))
			} else {
				lastUpdated.set(stringResources.getString(2131689554))
			}
		}

		// Set the colour and the message
		when(status.get()) {
			// Each status uses the same colour resource for the item colour and for the
			// highlighted part of its description.
			BookingPrepareStatus.STARTED -> {
				color.set(colorResources.getColor(2131099838))
				description.set(generateSpan(2131690219, 2131099838))
			}
			BookingPrepareStatus.MADE -> {
				color.set(colorResources.getColor(2131099711))
				description.set(generateSpan(2131690218, 2131099711))
			}
			BookingPrepareStatus.COLLECTED -> {
				color.set(colorResources.getColor(2131099680))
				description.set(generateSpan(2131690216, 2131099680))
			}
			BookingPrepareStatus.DELIVERED -> {
				color.set(colorResources.getColor(2131099781))
				description.set(generateSpan(2131690217, 2131099781))
			}
			else -> throw IllegalArgumentException("Unsupported status: $this.status.get()")
		}

	}

	private fun reset() {
		status.set(null)
		color.set(0)
		description.set(null)
		lastUpdated.set(null)
	}

	/**
	 * Returns null when findStringInCurlyBrackets finds nothing. Otherwise, for a string such as
	 * "Order {ready}", the span covers "ready" at indices 6 to 11 in "Order ready", and the match
	 * ignores case.
	 */
	private fun generateSpan(stringId: Int, colorId: Int): CharSequence? {
		val str = stringResources.getString(stringId)
		val text = StringUtils.findStringInCurlyBrackets(str)

		if (text != null) {
			var formattedText = str.replace("{", "")
			formattedText = formattedText.replace("}", "")

			val builder = SpannableString(formattedText)
			val startIndex = formattedText.indexOf(text, 0, true)
			val endIndex = startIndex + text.length

			builder.setSpan(ForegroundColorSpan(colorResources.getColor(colorId)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

			return builder
		}

		return null
	}
}
