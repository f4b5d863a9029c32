package nz.co.garlerex.android.movie.abc.feature.youtube;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Told when the user likes or dislikes a film's trailer.
 */
public interface ITrailerRatingCallbacks {
    void voteOnTrailer(Film film, boolean isPositiveFeedback);
}
