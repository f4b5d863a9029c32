package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface TicketingSettings {

    boolean isStartMyOrderEnabled();

    boolean isCustomerPhoneUsed();

    EmailField getEmailFieldRequired();

    boolean getZipCodeRequired();

    /** Name under which the booking number is shown to the customer. */
    String getBookingIdentifier();

    boolean shouldUpdateUpcomingBooking();

    /** Most tickets one order may hold. */
    int getMaxTicketsAllowed();

    String getFormattedPoints(double points);
}
