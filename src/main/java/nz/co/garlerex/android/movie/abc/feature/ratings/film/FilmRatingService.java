package nz.co.garlerex.android.movie.abc.feature.ratings.film;

/**
 * Opening a film's rating page from the film screens.
 */
public interface FilmRatingService {
    void onMovieRatingClicked(String url);
}
