package nz.co.garlerex.android.framework.service.requests;

import unnamed.CardInfo;

/**
 * The GetBookingsRequest is used as a parameter to the GetBookings() request.
 */
public class GetBookingsRequest {

    /**
     * Attributes that identify or characterize the booking to search for.
     */
    public String[] VistaTransNumber;
    /**
     * BookingNumber is a boxed Integer so it can stay null. This class does not extend
     * ClientRequest, so ClientClass and CinemaId are plain search fields here, starting null.
     */
    public Integer BookingNumber;
    public String BookingId;
    public String LastName;
    public String FirstName;
    public String Email;
    public String Phone;
    public String MemberId;
    public String SessionDate;
    public String BookingDate;
    public String ClientClass;
    public String CinemaId;
    public String MovieName;

    /**
     * Specify whether to return transaction status info if a single booking matches.
     */
    public boolean ReturnTransactionStatusInfoIfSingleBookingMatch;

    /**
     * This will return all bookings from a given SessionDate.
     */
    public boolean AllBookingsFromSessionDate;
    public CardInfo CardInfo;
}
