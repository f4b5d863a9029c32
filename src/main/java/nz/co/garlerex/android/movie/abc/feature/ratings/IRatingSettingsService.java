/*
 * Declares the rating limits and switches; RatingActivity reads getMaxRatingScore to rescale its
 * star bars onto this score range.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingType;

/**
 * Which ratings the member may give, and their limits.
 */
public interface IRatingSettingsService {
    int getMaxRatingCommentLength();

    int getMaxRatingScore();

    boolean isFeatureEnabled(RatingType ratingType);

    boolean isRatingScoreEnabled(RatingType ratingType);

    boolean isRatingCommentEnabled(RatingType ratingType);

    boolean isAverageFilmRatingDisplayEnabled();

    boolean isExperienceRatingFeatureEnabledForBooking(Booking booking);
}
