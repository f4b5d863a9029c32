/*
 * Defines the contract between the confirmation screen and its button bar. The screen calls setup
 * with a booking and refresh to rebuild the buttons. It observes three streams: a successful order
 * start, a failure message and a button's progress change.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import io.reactivex.Observable

interface IBookingConfirmationButtonBarViewModel : IFloatingButtonBarViewModel {

    fun setup(booking: Booking)

    fun refresh()

    /**
     * id is matched against ButtonModel.buttonId to route a tap, labelResId is the default label,
     * and iconResId is the glyph. Declaration order sets the order in which visibility checks
     * start.
     */
    enum class ButtonType(val id: Int, val labelResId: Int, val iconResId: Int) {
        ADD_FOOD(R.id.action_menu_booking_details_add_food, R.string.booking_flow_add_food_button_label,
            R.drawable.ic_place_order_glyph),
        START_MY_ORDER(R.id.action_menu_booking_details_start_order, R.string.booking_flow_start_order_button_label,
            R.drawable.ic_start_my_order_glyph),
        REFUND(R.id.action_menu_booking_details_refund, R.string.booking_flow_refund_button_label,
            R.drawable.ic_refund_glyph),
        RATE_VISIT(R.id.action_menu_booking_details_rate_visit, R.string.booking_flow_rate_button_label,
            R.drawable.ic_rate_glyph);
    }

    val startMyOrderSucceedEvent: Observable<BookingCollectionStatus>

    val actionFailedEvent: Observable<String>

    /**
     * Emits a button twice per action: once when its work starts and once when it ends.
     */
    val activityInProgressEvent: Observable<ButtonModel>

}
