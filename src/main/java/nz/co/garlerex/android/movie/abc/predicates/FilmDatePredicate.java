/*
 * Keeps a film when any of the loaded sessions for its id passes both the cinema choice and the
 * business-day match. The preferred cinema ids come from the injected FilterData. They are fetched
 * once, when the predicate is built, not on each apply.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import org.joda.time.DateTime;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

/** Films with a loaded session on the business day that starts on the given date, at the chosen cinemas (any when none). */
public class FilmDatePredicate implements Predicate<Film> {

    private final SessionData sessionData;
    private final IBusinessCalendar businessCalendar;
    private final DateTime date;
    /**
     * Empty means no cinema is chosen, so sessions at every cinema count.
     */
    private final List<String> cinemaIds = Injection.getInjector().getInstance(FilterData.class).getPreferredCinemaIds();

    public FilmDatePredicate(SessionData sessionData, IBusinessCalendar businessCalendar, DateTime date) {
        this.sessionData = sessionData;
        this.businessCalendar = businessCalendar;
        this.date = date;
    }

    @Override
    public boolean apply(Film film) {
        for (Session session : sessionData.getSessionsForFilm(film.getId())) {
            // Sessions without a showtime are skipped. The given date is first turned into its
            // business day, then compared with the showtime by the calendar's own business-day
            // rule.
            if ((cinemaIds.isEmpty() || cinemaIds.contains(session.getCinemaId())) && session.getShowtime() != null
                    && businessCalendar.sameBusinessDay(businessCalendar.asBusinessDay(date), session.getShowtime())) {
                return true;
            }
        }
        return false;
    }
}
