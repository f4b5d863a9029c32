/*
 * Decides where the landing screen goes. start() loads cinemas, then bookings, and picks the
 * booking to suggest. It emits that booking's id on actionGotoBooking unless the user was already
 * prompted for it. Otherwise, including on timeout or error, it emits on actionGotoDefault. The
 * chosen booking is kept so didPromptedUserForUpcomingBooking can record it afterwards.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.isCurrentTimeWithinSessionStartRange
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class LandingViewModel @Inject constructor(internal val bookingService: BookingService, internal val cinemaService: CinemaService, private val bookingDisplayData: IBookingDisplayData, private val bookingCollectionService: IBookingCollectionService) : ILandingViewModel {

    private var upcomingBooking: Booking? = null

    override val actionGotoDefault: PublishSubject<String> = PublishSubject.create<String>()
    override val actionGotoBooking: PublishSubject<String> = PublishSubject.create<String>()

    override fun start() {

        val cinemaListObservable = asRx { cinemaService.getCinemas(true) }
        val bookingListObservable = asRx { bookingService.getBookings(true) }

        // The cinema result is only awaited and then discarded. The 4 second timeout covers both
        // loads and sends a slow response to onError. An empty string means no upcoming booking.
        val observable = cinemaListObservable
                .flatMap { bookingListObservable }
                .timeout(4, TimeUnit.SECONDS)
                .map { bookings: List<Booking> ->
                    findUpcomingBookingId(bookings) ?: ""
                }

        observable.subscribeBy(
                onError = { t -> actionGotoDefault.onNext("") },
                onSuccess = { bookingId -> proceed(bookingId) }
        )
    }

    private fun proceed(bookingId: String) {

        // A prompted id falls through to the default route, so each booking is offered once,
        // provided didPromptedUserForUpcomingBooking is called.
        if (bookingId.isNotEmpty() && !bookingDisplayData.hasBookingIdPrompted(bookingId)) {
            this.actionGotoBooking.onNext(bookingId)
            return
        }

        this.actionGotoDefault.onNext("")
    }

    internal fun findUpcomingBookingId(list: List<Booking>): String? {

        // filter concession vouchers, collected booking and the bookings not on the upcoming window to find out bookings to be shown on landing Activity
        val collection = list.filter {
            // The two 3600 arguments are passed to the session start range check unchanged.
            !bookingCollectionService.isCollected(it) && !it.isConcessionOnlyBooking() && it.isCurrentTimeWithinSessionStartRange(3600, 3600) }

        // Sorting uses absolute distance, so a session 10 minutes past beats one 20 minutes ahead.
        // Each remaining booking must have at least one session.
        val sortByNearestToNow = collection.sortedBy {
            val session = it.sessions[0]
            Math.abs(session.showtime.millis - System.currentTimeMillis())
        }

        // Stored so the prompted record matches the suggested booking; this is null when nothing
        // passed the filter.
        upcomingBooking = sortByNearestToNow.firstOrNull()
        return upcomingBooking?.vistaBookingId
    }

    /**
     * Does nothing until a lookup has found a booking.
     */
    override fun didPromptedUserForUpcomingBooking() {
        this.upcomingBooking?.let { bookingDisplayData.addPromptedBookingId(it.vistaBookingId) }
    }
}
