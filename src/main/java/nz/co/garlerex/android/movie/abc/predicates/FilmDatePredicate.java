package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import org.joda.time.DateTime;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

/** Films with a loaded session on the business day that starts on the given date. */
public class FilmDatePredicate implements Predicate<Film> {

    private final SessionData sessionData;
    private final IBusinessCalendar businessCalendar;
    private final DateTime date;

    public FilmDatePredicate(SessionData sessionData, IBusinessCalendar businessCalendar, DateTime date) {
        this.sessionData = sessionData;
        this.businessCalendar = businessCalendar;
        this.date = date;
    }

    @Override
    public boolean apply(Film film) {
        for (Session session : sessionData.getSessionsForFilm(film.getId())) {
            if (session.getShowtime() != null
                    && businessCalendar.sameBusinessDay(businessCalendar.asBusinessDay(date), session.getShowtime())) {
                return true;
            }
        }
        return false;
    }
}
