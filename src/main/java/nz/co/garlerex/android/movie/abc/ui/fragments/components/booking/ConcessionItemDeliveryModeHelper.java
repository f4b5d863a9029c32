package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

/**
 * Tells whether an order or a booking has food to be picked up at the counter. Delivery mode 1 is
 * delivery to the seat; an item offering both (3) goes the way the order chose.
 */
public class ConcessionItemDeliveryModeHelper {

    private static final int DELIVER_TO_SEAT = 1;
    private static final int DELIVERY_MODE_BOTH = 3;

    /**
     * True when a selected concession of the order is not delivered to the seat.
     */
    public static boolean includeItemsForPickup(IOrderStateReader orderState) {
        SelectedConcessions selectedConcessions = orderState.getSelectedConcessions();
        if (selectedConcessions == null || !selectedConcessions.anySelected()) {
            return false;
        }
        for (Selection selection : selectedConcessions.getSelections()) {
            int deliveryMode = selection.getConcession().getAvailableDeliveryMode();
            if (deliveryMode == DELIVERY_MODE_BOTH) {
                deliveryMode = orderState.getConcessionDeliveryMode();
            }
            if (deliveryMode != DELIVER_TO_SEAT) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a concession of the booking is not delivered to the seat.
     */
    public static boolean includeItemsForPickUp(Booking booking) {
        if (booking.concessions == null) {
            return false;
        }
        for (BookingConcession concession : booking.concessions) {
            if (concession.deliveryOption != DELIVER_TO_SEAT) {
                return true;
            }
        }
        return false;
    }
}
