/*
 * Holds one film from the reply of MobileApi.getFilms, which reads a Film array and hands it on as
 * a list. Nothing in the class assigns its private fields, so each getter returns whatever the
 * object was built with. Boxed numbers, dates and nested objects read null when never set.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import org.joda.time.DateTime;

/**
 * A film as the mobile API sends it.
 */
public class Film {
    private String id;
    private String hoCode;
    private String hopk;
    private String title;
    private String rating;
    /**
     * Boxed, so a film with no run time reads null, and unboxing it to int then throws
     * NullPointerException.
     */
    private Integer runTime;
    private DateTime openingDate;
    private DateTime advanceBookingDate;
    private String genreName;
    private RatingStatistics customerRating;
    private String directors;
    private String actors;
    private String synopsis;
    private String trailerUrl;
    private LikeStatistics customerTrailerRating;
    private String twitterTag;
    private String[] cinemaIds;
    private String websiteUrl;
    private Integer displaySequence;
    private CinemaAttributeLink[] cinemaAttributeLinks;

    public String getId() {
        return id;
    }

    public String getHoCode() {
        return hoCode;
    }

    public String getHopk() {
        return hopk;
    }

    public String getTitle() {
        return title;
    }

    public String getRating() {
        return rating;
    }

    public Integer getRunTime() {
        return runTime;
    }

    public DateTime getOpeningDate() {
        return openingDate;
    }

    public DateTime getAdvanceBookingDate() {
        return advanceBookingDate;
    }

    public String getGenreName() {
        return genreName;
    }

    public RatingStatistics getCustomerRating() {
        return customerRating;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public LikeStatistics getCustomerTrailerRating() {
        return customerTrailerRating;
    }

    public String getTwitterTag() {
        return twitterTag;
    }

    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes this film.
     */
    public String[] getCinemaIds() {
        return cinemaIds;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public Integer getDisplaySequence() {
        return displaySequence;
    }

    /**
     * Also the stored array rather than a copy; it is null when never set, so callers must check
     * it before iterating.
     */
    public CinemaAttributeLink[] getCinemaAttributeLinks() {
        return cinemaAttributeLinks;
    }
}
