/*
 * Declares the member's rating data: trailer likes and film scores looked up by film, pending ones
 * added locally, and visit and food ratings looked up by booking, fetched as a promise or
 * submitted together.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.jdeferred.Promise;

import unnamed.ExperienceRating;
import unnamed.FilmRating;
import unnamed.UserRating;

/**
 * The member's ratings of films, trailers and visits: the stored ones, the pending ones (sent
 * after login) and fetching or submitting them.
 */
public interface IRatingDataService {
    void fetchFilmRating(Film film);

    /**
     * Returns a boxed Boolean rather than a boolean, so callers should allow for a null result.
     */
    Boolean getTrailerRatingForFilm(Film film);

    boolean haveTrailerRatingForFilm(Film film);

    void addPendingTrailerRating(Film film, boolean liked);

    void clearPendingTrailerRatings();

    FilmRating getFilmRatingForFilm(Film film);

    boolean haveFilmRatingForFilm(Film film);

    /**
     * The score is a boxed Integer, so a rating may be added without one; RatingActivity passes
     * its rescaled star score and a trimmed comment.
     */
    void addPendingFilmRating(Film film, Integer score, String comment);

    boolean haveExperienceRatingForBooking(Booking booking);

    /**
     * ExperienceRatingStorage throws this when the visit was never stored, and returns null when
     * it is stored without a rating.
     */
    ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException;

    ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException;

    Promise<UserRating, Throwable, Void> fetchExperienceRatingsForBooking(Booking booking);

    /**
     * RatingActivity calls this with a null FilmRating and both visit and food ratings, then waits
     * for a SubmitExperienceRatingNotification on the bus.
     */
    void submitExperienceRating(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating);

    String getAverageRatingForFilm(Film film);
}
