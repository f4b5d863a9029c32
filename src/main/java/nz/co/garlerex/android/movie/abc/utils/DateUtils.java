/*
 * Joda-Time date helpers that find the business week holding a given local date, using the passed
 * IBusinessCalendar for the week's start and fixed offsets for its end.
 */
package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateUtils {

  public static boolean isSameDay(DateTime d1, DateTime d2) {
    // Compares each date's own year and day-of-year fields, so the time of day is ignored.
    return d1.getYear() == d2.getYear() &&
        d1.getDayOfYear() == d2.getDayOfYear();
  }

  public static boolean isInCurrentBusinessWeek(LocalDate startDate,
                                                DateTime date,
                                                IBusinessCalendar businessCalendarProvider) {
    if (date == null) return false;

    // The calendar needs an instant, so the local date gets the current time of day before the
    // week start is looked up.
    DateTime businessWeekDate = startDate.toDateTimeAtCurrentTime();
    DateTime startOfBusinessWeek = businessCalendarProvider.startOfBusinessWeek(businessWeekDate);
    DateTime endOfBusinessWeek = startOfBusinessWeek.plusWeeks(1);

    // The week is half-open: its start counts as inside, and the same instant one week later does
    // not.
    return !date.isBefore(startOfBusinessWeek) && date.isBefore(endOfBusinessWeek);
  }

  public static DateTime getNextBusinessWeekStartDay(LocalDate startDate, IBusinessCalendar businessCalendarProvider) {
    DateTime businessWeekDate = startDate.toDateTimeAtCurrentTime();
    DateTime startOfBusinessWeek = businessCalendarProvider.startOfBusinessWeek(businessWeekDate);
    return startOfBusinessWeek.plusWeeks(1);
  }

  public static DateTime getLastDayOfCurrentBusinessWeek(LocalDate startDate, IBusinessCalendar businessCalendarProvider) {
    DateTime businessWeekDate = startDate.toDateTimeAtCurrentTime();
    DateTime startOfBusinessWeek = businessCalendarProvider.startOfBusinessWeek(businessWeekDate);
    // Six days after the start is the seventh day of the week; for example, a week starting on a
    // Wednesday ends on the next Tuesday.
    return startOfBusinessWeek.plusDays(6);
  }
}
