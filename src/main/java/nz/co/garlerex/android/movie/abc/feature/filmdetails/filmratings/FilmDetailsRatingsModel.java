/*
 * Holds the rating figures and trailer-rating details shown for a film, and hands them out
 * unchanged. Every value is set once in the constructor and read back through getters; nothing is
 * checked, parsed or derived here. The scores and review count are kept as strings, so any
 * formatting or number handling happens before or after this object.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings;

import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks;

import unnamed.FilmTrailerRating;

public class FilmDetailsRatingsModel {
    /**
     * Scores and counts are strings, so a value such as "4.5" or "120" is passed through as given
     * and never compared or summed here.
     */
    private final String averageRatingMaxScore;
    private final String totalNumberOfReviews;
    private final String averageRatingScore;
    private final String userRatingScore;
    private final String userRatingMaxScore;
    private final FilmTrailerRating trailerRating;
    private final ITrailerRatingCallbacks trailerRatingCallbacks;
    private final boolean featureBooking;

    /**
     * The parameter order differs from the field order: the average score comes before its maximum
     * score. All five leading parameters are String, so swapping two arguments still compiles and
     * only shows up as wrong figures on screen.
     */
    public FilmDetailsRatingsModel(String averageRatingScore, String averageRatingMaxScore,
                                   String totalNumberOfReviews, String userRatingScore, String userRatingMaxScore,
                                   FilmTrailerRating trailerRating,
                                   ITrailerRatingCallbacks trailerRatingCallbacks, boolean featureBooking) {
        this.averageRatingScore = averageRatingScore;
        this.averageRatingMaxScore = averageRatingMaxScore;
        this.totalNumberOfReviews = totalNumberOfReviews;
        this.userRatingScore = userRatingScore;
        this.userRatingMaxScore = userRatingMaxScore;
        // Stored together with its callbacks so that a consumer of the model can both show the
        // trailer rating and report changes through the same object.
        this.trailerRating = trailerRating;
        this.trailerRatingCallbacks = trailerRatingCallbacks;
        this.featureBooking = featureBooking;
    }

    public String getAverageRatingMaxScore() {
        return averageRatingMaxScore;
    }

    public String getTotalNumberOfReviews() {
        return totalNumberOfReviews;
    }

    public String getAverageRatingScore() {
        return averageRatingScore;
    }

    public String getUserRatingScore() {
        return userRatingScore;
    }

    public String getUserRatingMaxScore() {
        return userRatingMaxScore;
    }

    public FilmTrailerRating getTrailerRating() {
        return trailerRating;
    }

    public ITrailerRatingCallbacks getTrailerRatingCallbacks() {
        return trailerRatingCallbacks;
    }

    public boolean isFeatureBooking() {
        return featureBooking;
    }
}
