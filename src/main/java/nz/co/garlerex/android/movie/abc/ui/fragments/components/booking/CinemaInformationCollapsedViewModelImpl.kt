/*
 * Collapsed variant of the cinema information model. It reuses the parent's setup to fill
 * screenName and seats, then renders them into one underlined summary line. expand emits an empty
 * string on a PublishSubject, so only subscribers attached at that moment receive it.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class CinemaInformationCollapsedViewModelImpl : CinemaInformationViewModelImpl, CinemaInformationCollapsedViewModel {

	private val expandEvent: Subject<String> = PublishSubject.create()

	@Inject constructor(stringResources: StringResources, navigationController: INavigationController) :
			super(stringResources, navigationController)

	override fun getExpandEvent(): Subject<String> {
		return expandEvent
	}

	override fun expand() {
		expandEvent.onNext("")
	}

	override val information: CharSequence
		get() {
			val builder = StringBuilder()
			builder.append(screenName).append(", ")
			// The plural resource is chosen by totalNumber, the sum of seat entries across all
			// rows; rows with 2 and 3 entries give 5. The text itself shows only the first row and
			// its first seat line.
			builder.append(stringResources.getPluralString(2131558401, totalNumber(seats),
					seats.get(0).row + " " + SeatUtils.formatRowLine(seats.get(0).seats.get(0), ", ")))

			// more than one seat or row is shown as an ellipsis
			if (seats.get(0).seats.size > 1 || seats.size > 1) {
				// An ellipsis is added when the first row holds more than one entry or there is
				// more than one row.
				builder.append("...")
			}

			val spannableText = SpannableString(builder.toString())
			spannableText.setSpan(UnderlineSpan(), 0, spannableText.length,
					Spanned.SPAN_COMPOSING)
			return spannableText
		}

	fun totalNumber(seats: List<BookingRowSpec>): Int {
		var total = 0
		for (spec in seats) {
			total = total + spec.seats.size
		}
		return total
	}

}
