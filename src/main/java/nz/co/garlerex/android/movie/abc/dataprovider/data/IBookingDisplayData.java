package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * Which booking the booking screens show: the one selected (and the one selected before it), the
 * one on screen, and the upcoming bookings the user was already offered.
 */
public interface IBookingDisplayData {

    /** A booking chosen to be shown. */
    class SelectedBooking {
        private final Booking booking;
        private final boolean showPaymentSuccess;

        public SelectedBooking(Booking booking, boolean showPaymentSuccess) {
            this.booking = booking;
            this.showPaymentSuccess = showPaymentSuccess;
        }

        public Booking getBooking() {
            return booking;
        }

        /** Whether the booking was just paid for, so the payment success is shown with it. */
        public boolean getShowPaymentSuccess() {
            return showPaymentSuccess;
        }
    }

    void setSelectedBooking(String vistaBookingId);

    void setSelectedBooking(String vistaBookingId, boolean showPaymentSuccess);

    /** The selected booking, or null. */
    SelectedBooking getSelectedBooking();

    /** The booking selected before the current one, or null. */
    SelectedBooking getLastSelectedBooking();

    void clearSelectedBooking();

    void setDisplayingBookingId(String vistaBookingId);

    /** Id of the booking on screen; empty when none. */
    String getDisplayingBooking();

    boolean hasBookingIdPrompted(String vistaBookingId);

    void addPromptedBookingId(String vistaBookingId);

    boolean shouldShowPaymentSuccess();
}
