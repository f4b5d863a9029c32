/*
 * Derives the booking info view's visibility flags and text from one booking and the state
 * machine's current state. setup only stores the booking. Every property is computed again on each
 * read, so results follow state changes. Reading any property before setup throws, because the
 * booking is lateinit. For linked bookings, session and cinema details are shown only while the
 * current state is LINKED_BOOKING_DETAIL.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State

class PrimaryInfoViewModelImpl @Inject constructor(private val dateFormatProvider: IDateFormatProvider,
                                                   private val navigationController: INavigationController,
                                                   private val stringResources: StringResources,
                                                   private val stateMachine: IStateMachine) : PrimaryInfoViewModel {

    private lateinit var booking: Booking

    /**
     * True only for delivery-only concession bookings. For linked bookings it is also true only in
     * the linked booking detail state.
     */
    override val isSessionInfoVisible: Boolean
        get() =  (!booking.isLinkedBooking || stateMachine.currentState == State.LINKED_BOOKING_DETAIL)
                && booking.isDeliveryOnlyConcessionBooking

    override val sessionInfo: String
        get() {
            val sessionInfoStringBuilder = StringBuilder()
            // When session info is hidden, the result is a single space rather than an empty
            // string.
            var sessionInfo = " "
            if (isSessionInfoVisible) {
                var seatNumber: String? = null
                if (booking.isDeliveryOnlyConcessionBooking) {
                    if (booking.deliveryInfo.filmTitle != null) {
                        sessionInfoStringBuilder.append(booking.deliveryInfo.filmTitle)
                    }
                    // The comma is appended even without a film title, so the text then starts
                    // with ", ".
                    sessionInfoStringBuilder.append(", ")

                    if (booking.deliveryInfo.showtime != null) {
                        val showtime = booking.deliveryInfo.showtime
                        sessionInfoStringBuilder.append(dateFormatProvider.shortTime(showtime?.toDateTime())).append("\n")
                    }

                    var screenString: String? = null
                    // The screen name comes from the first session when one exists, and otherwise
                    // from the delivery info.
                    if (booking.sessions != null && !booking.sessions.isEmpty()) {
                        screenString = booking.sessions[0].screenName
                    } else if (booking.deliveryInfo != null) {
                        screenString = booking.deliveryInfo.screen
                    }

                    if (booking.deliveryInfo != null) {
                        // Row and seat number are joined with a space before going into the seat
                        // format, so row F and seat 12 pass "F 12".
                        seatNumber = String.format(stringResources.getString(R.string.booking_seat_format), booking.deliveryInfo.row + " " + booking.deliveryInfo.seatNumber)
                    }

                    if (screenString != null) {
                        sessionInfoStringBuilder.append(screenString)
                    }

                    // For example, title T, time <time>, screen S and seat text <seat> give "T,
                    // <time>", a line break, then "S, <seat>".
                    if (seatNumber != null) {
                        sessionInfoStringBuilder.append(", ").append(seatNumber)
                    }
                }
                sessionInfo = sessionInfoStringBuilder.toString()
            }
            return sessionInfo
        }

    override val isDeliveryTitleVisible: Boolean
        get() = booking.isConcessionOnlyBooking && (booking.isDeliveryOnlyConcessionBooking || booking.isLinkedBooking)

    override val isPickupTitleVisible: Boolean
        get() = booking.isConcessionOnlyBooking && booking.isPickUpOnlyConcessionBooking

    override val isCinemaVisible: Boolean
        get() = !booking.isLinkedBooking || stateMachine.currentState == State.LINKED_BOOKING_DETAIL

    override val cinemaName: SpannableString
        get() {
            val label: SpannableString

            // A booking without a cinema gives an empty label. Otherwise the whole cinema name is
            // underlined.
            if (booking.cinema == null) {
                label = SpannableString("")
            } else {
                val cinema = booking.cinema
                label = SpannableString(cinema!!.name)
                val underlineSpan = UnderlineSpan()
                label.setSpan(underlineSpan, 0, cinema.name.length, 0)
            }
            return label
        }

    override fun setup(booking: Booking) {
        this.booking = booking
    }

    override fun showCinemaDetail() {
        // Does nothing when the booking has no cinema.
        val cinema = booking.getCinema() ?: return
        navigationController.showCinemaDetails(cinema.id)
    }
}
