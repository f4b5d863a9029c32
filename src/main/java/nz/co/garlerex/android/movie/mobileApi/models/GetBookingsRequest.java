package nz.co.garlerex.android.movie.mobileApi.models;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the mobile API for the bookings of a user session.
 */
public class GetBookingsRequest {
    private String userSessionId;

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    /**
     * The request as URL query parameters, e.g. "userSessionId=abc".
     */
    public String toUrlQueryString() {
        return "userSessionId=" + encode(userSessionId);
    }

    static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
