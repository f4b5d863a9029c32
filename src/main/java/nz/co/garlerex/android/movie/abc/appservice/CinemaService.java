package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

/**
 * The cinemas, loaded from the mobile API and kept in memory.
 */
public interface CinemaService {
    /**
     * The cinemas in memory when there are any, otherwise loaded.
     */
    Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas();

    /**
     * @param useCache false loads the cinemas again even when some are in memory
     */
    Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas(boolean useCache);

    /**
     * The cinema in memory with that id, or null.
     */
    Cinema getCinemaForId(String cinemaId);

    /**
     * Keeps a cinema learnt elsewhere (e.g. from a booking), replacing one with the same id.
     */
    void cacheCinema(Cinema cinema);
}
