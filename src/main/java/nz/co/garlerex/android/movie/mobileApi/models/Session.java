/*
 * Holds one screening from the reply of MobileApi.getSessions, which asks for the sessions of one
 * cinema on one date. Its private fields are assigned nowhere in the class and are read only
 * through getters.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import org.joda.time.DateTime;

/**
 * A session as the mobile API sends it. soldoutStatus is 0 (seats left), 1 (almost full) or 2 (full).
 */
public class Session {
    /**
     * Primitive booleans like this one, isAllocatedSeating and hasDeliverableArea read false when
     * never set, while the boxed fields read null.
     */
    private boolean allowChildAdmits;
    private String[] attributeShortNames;
    private String cinemaId;
    private String filmId;
    private String sessionId;
    private boolean isAllocatedSeating;
    private boolean hasDeliverableArea;
    private String screenName;
    private Integer screenNumber;
    private DateTime showtime;
    private DateTime endTime;
    private DateTime deliveryEndTime;
    private Integer trailerDuration;
    private Integer seatsAvailable;
    private Integer soldoutStatus;

    public boolean getAllowChildAdmits() {
        return allowChildAdmits;
    }

    /**
     * Returns the stored array, not a copy, so changes made through it show in this session.
     */
    public String[] getAttributeShortNames() {
        return attributeShortNames;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean getIsAllocatedSeating() {
        return isAllocatedSeating;
    }

    public boolean getHasDeliverableArea() {
        return hasDeliverableArea;
    }

    public String getScreenName() {
        return screenName;
    }

    public Integer getScreenNumber() {
        return screenNumber;
    }

    public DateTime getShowtime() {
        return showtime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public Integer getTrailerDuration() {
        return trailerDuration;
    }

    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    /**
     * Boxed, so it can be null besides the values the class comment lists; check for null before
     * unboxing or comparing with ==.
     */
    public Integer getSoldoutStatus() {
        return soldoutStatus;
    }
}
