package nz.co.garlerex.android.movie.abc.appservice;

import org.joda.time.DateTime;

/**
 * Days and weeks as the cinema's business counts them (a business day may start after midnight).
 */
public interface IBusinessCalendar {
    DateTime startOfBusinessDay(DateTime date);

    DateTime asBusinessDay(DateTime date);

    DateTime startOfBusinessWeek(DateTime date);

    boolean sameBusinessDay(DateTime firstDate, DateTime secondDate);
}
