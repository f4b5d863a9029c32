package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.models.Film;

/** Films that some cinema shows: a film whose cinemas are all left out is not listed. */
public class FilmWithCinemaNotExcludedPredicate implements Predicate<Film> {

    @Override
    public boolean apply(Film film) {
        String[] cinemaIds = film.getCinemaIds();
        return cinemaIds != null && cinemaIds.length > 0;
    }
}
