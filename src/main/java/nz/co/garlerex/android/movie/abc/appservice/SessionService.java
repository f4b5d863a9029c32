package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;
import org.joda.time.DateTime;

/**
 * Sessions (showtimes) of a day at some cinemas, loaded from the mobile API.
 */
public interface SessionService {
    /**
     * Loads the sessions of the day of {@code date} at the given cinemas (all cinemas in memory
     * when none are given) and keeps them in SessionData.
     */
    Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndCinemas(DateTime date, String... cinemaIds);
}
