/*
 * Provides filters and helpers for bookings and their concessions. The status predicates sort
 * prepare statuses into waiting and completed groups, the delivery predicates split on the
 * delivery option, and the screen lookup reads only the first session.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus

val FILTER_CONCESSION_WAITING: (bookingConcession: BookingConcession) -> Boolean =
        { bookingConcession -> bookingConcession.isWaitingStatus() }
val FILTER_CONCESSION_COMPLETED: (bookingConcession: BookingConcession) -> Boolean =
        { bookingConcession -> bookingConcession.isCompletedStatus() }

// Delivery option 1 is delivery, any other value is pickup
val FILTER_CONCESSION_PICKUP: (bookingConcession: BookingConcession) -> Boolean = { bookingConcession ->
    bookingConcession.deliveryOption != 1
}

val FILTER_CONCESSION_DELIVERY: (bookingConcession: BookingConcession) -> Boolean = { bookingConcession ->
    bookingConcession.deliveryOption == 1
}


fun Booking.findScreenName() = when {
    // A null or empty session list gives an empty string, and so does a first session without a
    // screen name.
    sessions?.isEmpty() ?: true -> ""
    else -> sessions[0].screenName ?: ""
}

/**
 * A status that is in neither list, including null, matches neither the waiting filter nor the
 * completed filter.
 */
fun BookingConcession.isWaitingStatus(): Boolean =
        listOf(BookingPrepareStatus.NOT_STARTED, BookingPrepareStatus.STARTED, BookingPrepareStatus.MADE)
                .contains(prepareStatus)

fun BookingConcession.isCompletedStatus(): Boolean =
        listOf(BookingPrepareStatus.UNKNOWN, BookingPrepareStatus.COLLECTED, BookingPrepareStatus.DELIVERED, BookingPrepareStatus.CANCELLED)
                .contains(prepareStatus)
