/*
 * Formats booking text and decides, from the clock, collection state and settings, which follow-up
 * actions a booking allows. BookingUtils builds barcode and loyalty-points strings. Its
 * updateIfNeed either refetches a booking or returns it as is, and the refetch test relies on the
 * isInUpdateTimeSpan extension. The Booking extensions compare the current time with session or
 * pick-up times. The capability checks wrap their answers in promises, so callers treat immediate
 * and fetched results alike. hasSameSessionCompareTo, with its private seat helper, tells whether
 * two bookings describe the same screening or pick-up.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.text.TextUtils
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime

object BookingUtils {

    /**
     * Formats the identifier into the pattern and appends the barcode after a space; for example
     * pattern "Ref %s", identifier "A1" and barcode "999" give "Ref A1 999".
     */
    fun formatBarcode(barcode: String, formatString: String, bookingIdentifier: String): String {
        val formatIdentifier = String.format(formatString, bookingIdentifier)
        return formatIdentifier + " " + barcode
    }

    fun formatPointsDetails(
        booking: Booking,
        resources: StringResources,
        settings: AppSettings
    ): String {
        // Each points figure adds a labelled line only when it is above zero, so zero or negative
        // values are left out.
        val pointsDetailListString = ArrayList<String>()
        if (booking.loyaltyPointsEarned > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_earned),
                    settings.getFormattedPoints(booking.loyaltyPointsEarned)
                )
            )
        }
        if (booking.loyaltyPointsRedeemed > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_redeemed),
                    settings.getFormattedPoints(booking.loyaltyPointsRedeemed)
                )
            )
        }
        if (booking.loyaltyPointsBalance > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_balance),
                    settings.getFormattedPoints(booking.loyaltyPointsBalance)
                )
            )
        }

        // Lines are joined with newlines, and a booking with no positive points gives an empty
        // string.
        return if (pointsDetailListString.isEmpty()) {
            ""
        } else
            TextUtils.join("\n", pointsDetailListString)
    }

    /**
     * Refetches the booking only when requiredUpdate holds; otherwise the given booking comes back
     * through Promises.resolve, so callers get one promise type on both paths.
     */
    fun updateIfNeed(
        booking: Booking, bookingService: BookingService,
        ticketingSettings: TicketingSettings, bookingCollectionService: IBookingCollectionService
    ): Promise<Booking, DataLoadError<Booking>, TaskSuccessState> {
        val promise: Promise<Booking, DataLoadError<Booking>, TaskSuccessState>
        if (requiredUpdate(booking, ticketingSettings, bookingCollectionService)) {
            promise = bookingService.getBooking(
                booking.vistaBookingId, booking.cinema.id, false
            )
        } else {
            promise = Promises.resolve(booking)
        }
        return promise
    }

    /**
     * An update is needed only for an uncollected booking, when settings enable upcoming-booking
     * updates and the booking lies inside the update window.
     */
    private fun requiredUpdate(
        booking: Booking,
        settings: TicketingSettings,
        service: IBookingCollectionService
    ): Boolean {
        // update time span is one hour, given in seconds
        return !service.isCollected(booking)
                        && settings.shouldUpdateUpcomingBooking()
                        && booking.isInUpdateTimeSpan(service, 3600L.toInt())
    }
}

/**
 * True when the session starts between now and the given number of seconds from now.
 */
fun Booking.isSessionStartWithin(seconds: Long) = isCurrentTimeWithinSessionStartRange(0, seconds.toInt())

/**
 * Accepts a session whose start falls after now minus secondsBefore and no later than now plus
 * secondsAfter. With now 18:00, secondsAfter 3600 and secondsBefore 0, an 18:30 start passes since
 * 19:00 >= 18:30 and 18:00 < 18:30, while a 17:59 start fails. Bookings without sessions give
 * false.
 */
fun Booking.isCurrentTimeWithinSessionStartRange(secondsBefore: Int, secondsAfter: Int): Boolean {
    return if (!sessions.isNullOrEmpty()) {
        val sessionStartTime = session.showtime
        val currentTime = DateTime.now()

        currentTime.plusSeconds(secondsAfter) >= sessionStartTime &&
            currentTime.minusSeconds(secondsBefore) < sessionStartTime
    } else {
        false
    }
}

/**
 * Concession-only bookings use the pick-up time and other bookings the session window; missing
 * delivery info or sessions give false.
 */
fun Booking.isInUpdateTimeSpan(bookingCollectionService: IBookingCollectionService,
                               updateTimeSpanThreshold: Int): Boolean {
    if (isConcessionOnlyBooking) {
        if (deliveryInfo != null) {
            val itemPickUpTime = deliveryInfo!!.showtime

            // True once the pick-up time is no more than the threshold away, including past
            // pick-ups, unless the booking is collected; with now 18:00 and threshold 3600, a
            // 19:30 pick-up gives false since 19:00 < 19:30.
            return !(DateTime.now().plusSeconds(updateTimeSpanThreshold) < itemPickUpTime
                || bookingCollectionService.isCollected(this))
        } else {
            return false
        }
    } else {
        return if (!sessions.isNullOrEmpty()) {
            val sessionStartTime = session.showtime
            val sessionEndTime = session.endTime
            val currentTime = DateTime.now()

            // The window opens threshold seconds before the start and closes at the session end;
            // with start 19:00, end 21:00 and threshold 3600, any time from 18:00 up to just
            // before 21:00 qualifies.
            currentTime.plusSeconds(updateTimeSpanThreshold) >= sessionStartTime &&
                currentTime < sessionEndTime
        } else {
            false
        }
    }
}

/**
 * A null cinema counts as having no concessions, since only an explicit true passes.
 */
fun Booking.canAddConcession(bookingCollectionService: IBookingCollectionService,
                             uiFlowSettings: UiFlowSettings): Promise<Boolean, Throwable, Void> =
    Promises.resolve(
        !isConcessionOnlyBooking &&
            !bookingCollectionService.isCollected(this) &&
            cinema?.hasConcessions == true &&
            uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED
    )


/**
 * Rating is offered only after collection, and only if the rating service enables it for this
 * booking.
 */
fun Booking.canRateVisit(bookingCollectionService: IBookingCollectionService,
                         rattingSettingsService: IRatingSettingsService): Promise<Boolean, Throwable, Void> =
    Promises.resolve(rattingSettingsService.isExperienceRatingFeatureEnabledForBooking(this) &&
        bookingCollectionService.isCollected(this))

/**
 * Resolves false straight away when any precondition fails; with fetchStatus false it resolves
 * true without asking the collection service.
 */
fun Booking.canStartMyOrder(bookingCollectionService: IBookingCollectionService,
                            ticketingSettings: TicketingSettings,
                            fetchStatus: Boolean = true,
                            skipTimeCheck: Boolean = false): Promise<Boolean, Throwable, Void> {
    val promise = DeferredObject<Boolean, Throwable, Void>()

    // Concession-only bookings and skipTimeCheck both bypass the one-hour start check.
    if (ticketingSettings.isStartMyOrderEnabled &&
        !bookingCollectionService.isCollected(this) &&
        ConcessionItemDeliveryModeHelper.includeItemsForPickUp(this) &&
        // session has to start within the next hour
        (isConcessionOnlyBooking || skipTimeCheck || isSessionStartWithin(3600L))
    ) {
        if (fetchStatus) {
            // Start is allowed only while no pick-up number has been issued; a null status also
            // resolves true, and a failed lookup rejects with the same error.
            bookingCollectionService.getCollectionStatus(this)
                .then(DoneCallback<BookingCollectionStatus> { status ->
                    promise.resolve(status?.pickUpNumber.isNullOrEmpty())
                })
                .fail(FailCallback<Throwable> {
                    promise.reject(it)
                })
        } else {
            promise.resolve(true)
        }
    } else {
        promise.resolve(false)
    }

    return promise.promise()
}

/**
 * The branch depends on whether the argument is concession-only. Otherwise only the first session
 * of each booking is compared, by screen name, showtime instant and session id, and then by seats.
 */
fun Booking.hasSameSessionCompareTo(booking: Booking): Boolean =
    if (!booking.isConcessionOnlyBooking) {
        val session = sessions[0]
        val compareSession = booking.sessions[0]

        if (session.screenName == compareSession.screenName &&
           session.showtime.isEqual(compareSession.showtime) &&
           session.sessionId == compareSession.sessionId) {

            val seats = session.seats
            val compareSeats = compareSession.seats

            isSeatsEqual(seats, compareSeats)
        } else {
            false
        }
    } else {
        if (booking.deliveryInfo != null) {
            val showTime = deliveryInfo.showtime
            val compareShowTime = booking.deliveryInfo.showtime

            // Two missing showtimes count as equal and one missing does not; isEqual compares
            // instants rather than time zones.
            val isShowTimeEqual = if (showTime == null) {
                compareShowTime == null
            } else if (compareShowTime == null) {
                false
            } else {
                showTime.isEqual(compareShowTime)
            }

            isShowTimeEqual &&
                deliveryInfo.screen == booking.deliveryInfo.screen &&
                deliveryInfo.area == booking.deliveryInfo.area &&
                deliveryInfo.row == booking.deliveryInfo.row &&
                deliveryInfo.seatNumber == booking.deliveryInfo.seatNumber
        } else {
            // When the argument has no delivery info, the bookings are treated as the same.
            true
        }
    }

/**
 * Seat identifiers are sorted before a pairwise comparison, so order does not matter but
 * duplicates do; two empty lists are equal, and lists of different sizes are not.
 */
private fun isSeatsEqual(seats: List<Seat>, compareSeats: List<Seat>): Boolean {
    var isEqual = false

    if (seats.size == compareSeats.size) {
        isEqual = true

        var i = 0

        val seatNumbers = seats.sortedBy { seat -> seat.seat }.map { seat -> seat.seat }
        val compareSeatNumbers = compareSeats.sortedBy { seat -> seat.seat }.map { seat -> seat.seat }

        // The loop stops at the first mismatch; equal sizes keep the index within
        // compareSeatNumbers.
        for (s in seatNumbers) {
            if (s != compareSeatNumbers[i]) {
                isEqual = false
                break
            }
            i++
        }
    }

    return isEqual
}
