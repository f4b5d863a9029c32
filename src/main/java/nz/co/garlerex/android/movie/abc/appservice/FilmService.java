package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

/**
 * The films showing, loaded from the mobile API and kept in memory.
 */
public interface FilmService {
    /**
     * The films in memory when there are any, otherwise loaded.
     */
    Promise<List<Film>, VolleyError, TaskSuccessState> getFilms();

    /**
     * @param useCache false loads the films again even when some are in memory
     */
    Promise<List<Film>, VolleyError, TaskSuccessState> getFilms(boolean useCache);

    /**
     * The film with that id, loading the films when it is not in memory; fails when it is not
     * showing.
     */
    Promise<Film, VolleyError, TaskSuccessState> getFilm(String filmId);

    /**
     * The film in memory with that id, or null.
     */
    Film getFilmForId(String filmId);

    /**
     * The film in memory with that head office code, or null.
     */
    Film getFilmForHoCode(String hoCode);

    /**
     * Keeps a film learnt elsewhere (e.g. from a booking), replacing one with the same id.
     */
    void cacheFilm(Film film);
}
