package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * Asks the mobile API for one booking of a user session, by its booking number.
 */
public class GetSingleBookingRequest {
    private final String userSessionId;
    private final String bookingNumber;

    public GetSingleBookingRequest(String userSessionId, String bookingNumber) {
        this.userSessionId = userSessionId;
        this.bookingNumber = bookingNumber;
    }

    /**
     * The request as URL query parameters, e.g. "userSessionId=abc&bookingNumber=123".
     */
    public String toUrlQueryString() {
        return "userSessionId=" + GetBookingsRequest.encode(userSessionId)
                + "&bookingNumber=" + GetBookingsRequest.encode(bookingNumber);
    }
}
