/*
 * Shows a booking confirmation as a RecyclerView list of mixed view models, one row per model.
 * setModels replaces the list, and getItemViewType maps each model's runtime type to an integer
 * view type. onCreateViewHolder turns that view type into a layout through viewTypeToLayoutMap,
 * and onBindViewHolder hands the model at that position to the ItemViewHolder. The constants, the
 * type checks and the layout map must stay in step: a model type with no branch, or a view type
 * with no layout, throws IllegalArgumentException.
 */
package nz.co.garlerex.android.movie.abc.adapters.booking.confirmation

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel

class BookingConfirmationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; element types are mixed, and each element's runtime type alone
     * decides which row layout it gets.
     */
    private val items: MutableList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view types listed in viewTypeToLayoutMap can be inflated, and this check means the
        // getValue call below cannot fail with its own exception.
        if (!viewTypeToLayoutMap.containsKey(viewType)) {
            throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
        val layoutId = viewTypeToLayoutMap.getValue(viewType)
        return ItemViewHolder.create(parent, layoutId, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from ItemViewHolder.create, so any other holder type means a mismatch,
        // and the method fails fast instead of binding.
        if (holder !is ItemViewHolder<*>) {
            throw IllegalArgumentException("Unsupported viewType: $holder")
        }
        val viewModel = items[position]
        holder.bind(viewModel)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Branches are tried top to bottom and the first match wins, so a model matching more than
        // one type gets the earlier view type; for example, ISectionHeadingRowViewModel and
        // BookingSectionHeadingRowViewModel both render with the section heading layout.
        return when (items[position]) {
            is CinemaInformationCollapsedViewModel -> CINEMA_INFORMATION_COLLAPSED
            is CinemaInformationViewModel -> CINEMA_INFORMATION
            is IBookingDetailConcessionViewModel -> CONCESSION_INFORMATION
            is PickupViewModel -> PICKUP_INFORMATION
            is ISectionHeadingRowViewModel -> SECTION_HEADER
            is TicketsViewModel -> TICKETS
            is BookingFeeViewModel -> BOOKING_FEE
            is CinemaUnallocatedSeatsViewModel -> UNALLOCSEAT
            is PrimaryInfoViewModel -> PRIMARY_INFO
            is LinkedConcessionBookingViewModel -> LINKED_CONCESSION_BOOKING
            is LinkedTicketBookingViewModelImpl -> LINKED_TICKET_BOOKING
            is BookingSectionHeadingRowViewModel -> SECTION_HEADER
            is BookingPrepareStatusViewModel -> TRACKING_ORDER
            else -> throw IllegalArgumentException("Unsupported position: $position")
        }
    }

    /**
     * Copies the given models into the adapter's own list, so later changes to the caller's list
     * don't reach the adapter. It then redraws every row because no diff is computed, and an empty
     * list clears all rows.
     */
    fun setModels(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object {

        /**
         * View type ids returned by getItemViewType; each value must be distinct and needs a
         * layout entry in the map below.
         */
        const val CINEMA_INFORMATION = 0
        const val PICKUP_INFORMATION = 1
        const val CONCESSION_INFORMATION = 2
        const val LINKED_CONCESSION_BOOKING = 3
        const val SECTION_HEADER = 4
        const val TICKETS = 5
        const val BOOKING_FEE = 6
        const val UNALLOCSEAT = 7
        const val PRIMARY_INFO = 8
        const val LINKED_TICKET_BOOKING = 9
        const val TRACKING_ORDER = 10
        const val CINEMA_INFORMATION_COLLAPSED = 11


        /**
         * Resolves a view type id to the layout inflated for it; when hashMapOf is given a
         * repeated key, it keeps the last pair.
         */
        val viewTypeToLayoutMap = hashMapOf(
                PICKUP_INFORMATION to R.layout.item_booking_confirmation_pickup_information,
                CONCESSION_INFORMATION to R.layout.item_booking_confirm_concession_items_information_view,
                TICKETS to R.layout.item_booking_confirm_ticket_detail,
                BOOKING_FEE to R.layout.item_booking_confirmation_booking_fee,
                UNALLOCSEAT to R.layout.item_booking_confirm_unallocated_seat,
                PRIMARY_INFO to R.layout.item_booking_confirm_primary_info,
                SECTION_HEADER to R.layout.item_section_heading,
                LINKED_CONCESSION_BOOKING to R.layout.item_confirm_concession_item_detail,
                LINKED_TICKET_BOOKING to R.layout.item_confirm_ticket_detail_layout,
                CINEMA_INFORMATION to R.layout.item_booking_confirmation_cinema_information,
                TRACKING_ORDER to R.layout.item_booking_confirmation_tracking_order,
                CINEMA_INFORMATION to R.layout.item_booking_confirmation_cinema_information,
                CINEMA_INFORMATION_COLLAPSED to R.layout.item_booking_confirmation_cinema_information_collapsed
        )
    }
}
