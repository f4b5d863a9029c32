/*
 * Fills gaps in one booking from another copy of the same booking, matched by vistaBookingId.
 * tryCopyMissingInfo builds on tryCopySeats, copying seats only where the target has none and the
 * order comment only where the target's is empty. Both methods return whether anything on the
 * target changed.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.StringUtils2;

public class BookingManipulationService implements IBookingManipulationService {

    @Override
    public boolean tryCopySeats(final Booking fromBooking, final Booking toBooking, final boolean overwrite) {

        boolean hasCopied = false;

        // Nothing is copied across different booking ids or when the source has no sessions.
        if (fromBooking.vistaBookingId.equals(toBooking.vistaBookingId) && fromBooking.sessions != null && !fromBooking.sessions.isEmpty()) {
            Session fromSession = fromBooking.getSession(null);
            if (fromSession.getSeats() != null && !fromSession.getSeats().isEmpty()) {

                Session toSession = toBooking.getSession(null);

                if (toSession != null) {
                    if (overwrite || (toSession.getSeats() == null || toSession.getSeats().isEmpty())) {
                        // A new list is made, so adding or removing seats on one booking does not
                        // change the other's list.
                        toSession.setSeats(new ArrayList<>(fromSession.getSeats()));
                        hasCopied = true;
                    }
                }
            }
        }

        return hasCopied;
    }

    @Override
    public boolean tryCopyMissingInfo(final Booking fromBooking, final Booking toBooking) {

        boolean hasCopied = false;

        if (fromBooking.vistaBookingId.equals(toBooking.vistaBookingId)) {

            // Try to copy seats
            hasCopied = tryCopySeats(fromBooking, toBooking, false);

            // Try to copy any missing information
            if (StringUtils2.isEmpty(toBooking.orderComment) && !StringUtils2.isEmpty(fromBooking.orderComment)) {
                toBooking.orderComment = fromBooking.orderComment;
                hasCopied =  true;
            }
        }

        return hasCopied;
    }
}
