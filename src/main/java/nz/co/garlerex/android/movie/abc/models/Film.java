/*
 * Holds one film's data as set by its setters and read by its getters, with three nested holders
 * for the customer score, trailer likes and per-cinema attributes. Boxed numbers, dates, strings
 * and arrays stay null when never set, so readers must check before unboxing or iterating. Setters
 * store, and getters hand back, the same array references, so a change to a returned array shows
 * in the film. getFilmIdentifier is the one derived value: it wraps hopk in a new identifier on
 * each call.
 */
package nz.co.garlerex.android.movie.abc.models;

import org.joda.time.DateTime;

import unnamed.FilmIdentifier;

/**
 * A film the chain shows, with its customer ratings and the attributes it has at each cinema.
 */
public class Film {
    private String id;
    private String hoCode;
    /**
     * The only field getFilmIdentifier reads; changing it changes the identifier that method
     * builds.
     */
    private String hopk;
    private String title;
    private String rating;
    /**
     * Boxed, so a film without a known run time holds null; unboxing it into an int would throw.
     */
    private Integer runTime;
    private DateTime openingDate;
    private DateTime advanceBookingDate;
    private String genreName;
    /**
     * Null when no score is attached; the nested count and value can still be null even when this
     * is set.
     */
    private RatingStatistics customerRating;
    private String directors;
    private String actors;
    private String synopsis;
    private String trailerUrl;
    private LikeStatistics customerTrailerRating;
    private String twitterTag;
    /**
     * The cinemas the film is linked to; the attributes it has at each cinema come separately
     * through cinemaAttributeLinks.
     */
    private String[] cinemaIds;
    private String websiteUrl;
    /**
     * Boxed, so it may be null; any comparison that unboxes it needs a null check first.
     */
    private Integer displaySequence;
    /**
     * One entry per link, each naming a cinema id with its own attribute list; null when never
     * set.
     */
    private CinemaAttributeLink[] cinemaAttributeLinks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHoCode() {
        return hoCode;
    }

    public void setHoCode(String hoCode) {
        this.hoCode = hoCode;
    }

    public String getHopk() {
        return hopk;
    }

    public void setHopk(String hopk) {
        this.hopk = hopk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Integer getRunTime() {
        return runTime;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }

    public DateTime getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(DateTime openingDate) {
        this.openingDate = openingDate;
    }

    public DateTime getAdvanceBookingDate() {
        return advanceBookingDate;
    }

    public void setAdvanceBookingDate(DateTime advanceBookingDate) {
        this.advanceBookingDate = advanceBookingDate;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public RatingStatistics getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(RatingStatistics customerRating) {
        this.customerRating = customerRating;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public LikeStatistics getCustomerTrailerRating() {
        return customerTrailerRating;
    }

    public void setCustomerTrailerRating(LikeStatistics customerTrailerRating) {
        this.customerTrailerRating = customerTrailerRating;
    }

    public String getTwitterTag() {
        return twitterTag;
    }

    public void setTwitterTag(String twitterTag) {
        this.twitterTag = twitterTag;
    }

    public String[] getCinemaIds() {
        return cinemaIds;
    }

    public void setCinemaIds(String[] cinemaIds) {
        this.cinemaIds = cinemaIds;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public Integer getDisplaySequence() {
        return displaySequence;
    }

    public void setDisplaySequence(Integer displaySequence) {
        this.displaySequence = displaySequence;
    }

    public CinemaAttributeLink[] getCinemaAttributeLinks() {
        return cinemaAttributeLinks;
    }

    public void setCinemaAttributeLinks(CinemaAttributeLink[] cinemaAttributeLinks) {
        this.cinemaAttributeLinks = cinemaAttributeLinks;
    }

    /**
     * Names this film to the loyalty ratings service.
     */
    public FilmIdentifier getFilmIdentifier() {
        // Builds a new object on each call, so two calls give distinct instances carrying the same
        // hopk; a null hopk is handed over as it is.
        return new FilmIdentifier(hopk);
    }

    /**
     * The average customer score and how many customers gave one.
     */
    public static class RatingStatistics {
        /**
         * Boxed like value below, so either can be null and must be checked before any arithmetic.
         */
        private Integer count;
        private Float value;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }

    /**
     * How many customers liked the trailer, out of how many who watched it.
     */
    public static class LikeStatistics {
        private Integer likes;
        private Integer views;

        public void setLikes(Integer likes) {
            this.likes = likes;
        }

        public void setViews(Integer views) {
            this.views = views;
        }
    }

    /**
     * The attributes (e.g. 3D) the film has at one cinema.
     */
    public static class CinemaAttributeLink {
        private String cinemaId;
        /**
         * Kept per cinema, apart from any attribute list a session carries, so the same film can
         * list different attributes at different cinemas.
         */
        private String[] attributeShortNames;

        public String getCinemaId() {
            return cinemaId;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public String[] getAttributeShortNames() {
            return attributeShortNames;
        }

        public void setAttributeShortNames(String[] attributeShortNames) {
            this.attributeShortNames = attributeShortNames;
        }
    }
}
