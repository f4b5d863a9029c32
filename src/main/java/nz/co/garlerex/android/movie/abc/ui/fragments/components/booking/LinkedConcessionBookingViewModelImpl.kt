/*
 * Backs the display of a concession booking linked to a parent booking. setup stores both bookings
 * and builds the title and subtitle once. barcode is read from the parent on every access.
 * openBooking marks the concession booking as selected and then advances the state machine, so
 * setup must run before barcode or openBooking is used.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions

class LinkedConcessionBookingViewModelImpl : LinkedConcessionBookingViewModel {

    private val stringResources: StringResources

    private val bookingDisplayData: IBookingDisplayData

    private val stateMachineActions: IStateMachineActions

    private var booking: Booking? = null

    private var parentBooking: Booking? = null

    override var title = ""

    override var subtitle = ""

    /**
     * Throws if setup has not run or the parent booking has no barcode.
     */
    override val barcode: String
        get() = parentBooking?.barcode!!

    @Inject
    constructor(stringResources: StringResources, bookingDisplayData: IBookingDisplayData, stateMachineActions: IStateMachineActions) {
        this.stringResources = stringResources
        this.bookingDisplayData = bookingDisplayData
        this.stateMachineActions = stateMachineActions
    }

    override fun openBooking() {
        bookingDisplayData.setSelectedBooking(booking!!.vistaBookingId)
        stateMachineActions.next(Action.CONTINUE)
    }

    override fun setup(booking: Booking, parentBooking: Booking) {
        this.booking = booking
        this.parentBooking = parentBooking
        // The title is the first concession's description, so setup throws when the concessions
        // list is empty.
        title = booking.concessions[0].description

        val stringBuilder = StringBuilder()
        for (concession in booking.concessions) {
            // The joiner goes only between entries, so two concessions give entry one, joiner,
            // entry two, with no leading joiner.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(stringResources.getString(R.string.joiner))
            }
            stringBuilder.append(stringResources.getString(R.string.concession_linked_booking, concession.quantityBooked, concession.description))
        }

        subtitle = stringBuilder.toString()
    }
}
