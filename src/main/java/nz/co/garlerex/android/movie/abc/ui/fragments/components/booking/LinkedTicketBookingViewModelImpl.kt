/*
 * Turns a linked ticket booking into card text and image URLs, and opens that booking on request.
 * setup reads the booking's session and film once and fills title, subtitle and two image URLs,
 * which the view then reads as plain properties. openBooking marks the stored booking as selected
 * and advances the state machine with CONTINUE. It dereferences the stored booking, so setup has
 * to run first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.feature.application.DimensionResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import com.google.inject.Inject

class LinkedTicketBookingViewModelImpl @Inject constructor(private val dateFormatProvider: IDateFormatProvider,
                                                            private val cdnUrlFactory: ICdnUrlFactory,
                                                            private val bookingDisplayData: IBookingDisplayData,
                                                            private val stateMachineActions: IStateMachineActions,
                                                            private val bookingCollectionService: IBookingCollectionService,
                                                            private val dimensionResources: DimensionResources) : LinkedTicketBookingViewModel {


    private var booking: Booking? = null

    override var title: String? = null

    override var subtitle: String? = null

    override var imageUrl: String? = null

    override var fallbackImageUrl: String? = null

    private var bookingId: String? = null

    private var session: Session? = null

    override fun setup(booking: Booking) {
        this.booking = booking
        // A booking without a session makes setup throw when the film is looked up.
        val session = booking.getSession(null)
        val film = session!!.film
        title = film.title

        // The subtitle starts as the showtime's time, then its date. When the session has a
        // cinema, its name is put in front, giving "<cinema>, <time>, <date>".
        subtitle = "${dateFormatProvider.shortTime(session.showtime)}, ${dateFormatProvider.shortDate(session.showtime)}"

        if (session.cinema != null) {
            val cinema = session.cinema
            subtitle = "${cinema.name}, $subtitle"
        }
        bookingId = booking.vistaBookingId

        // Both URLs ask for the landscape image of the same film and differ only in the boolean
        // passed to the factory. Both use the carousel minimum width as width and as height.
        imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, false)
                .setSize(dimensionResources.getDimensionPixelSize(R.dimen.homescreen_carousel_min_image_width),
                        dimensionResources.getDimensionPixelSize(R.dimen.homescreen_carousel_min_image_width))
                .toString()

        fallbackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, true)
                .setSize(dimensionResources.getDimensionPixelSize(R.dimen.homescreen_carousel_min_image_width),
                        dimensionResources.getDimensionPixelSize(R.dimen.homescreen_carousel_min_image_width))
                .toString()
    }

    override fun openBooking() {
        // The selection is recorded before the state machine moves on.
        bookingDisplayData.setSelectedBooking(booking!!.vistaBookingId)
        stateMachineActions.next(Action.CONTINUE)
    }
}
