package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Arrays;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;

import org.joda.time.DateTime;
import com.google.inject.Inject;

public class BusinessCalendar implements IBusinessCalendar {

    private final BusinessSettings businessSettings;

    @Inject
    public BusinessCalendar(final BusinessSettings businessSettings){
        this.businessSettings = businessSettings;
    }

    /**
     * Gets the start time & day of the business day determined by {@link BusinessSettings#getStartTimeOfDay()}
     * for the given date/time. Note this may not be the beginning of the local "calendar" day.
     *
     * @param date used to determine the business day of.
     * @return A date/time that would be the beginning of the given date/time.
     */
    @Override
    public DateTime startOfBusinessDay(final DateTime date) {

        // The setting is minutes after midnight, e.g. 390 gives 6 hours and 30 minutes, so 06:30.
        final int startTimeHours = businessSettings.getStartTimeOfDay() / 60;
        final int startTimeMinutes = businessSettings.getStartTimeOfDay() % 60;

        DateTime startOfDay = date.withTimeAtStartOfDay()
                .withHourOfDay(startTimeHours)
                .withMinuteOfHour(startTimeMinutes);

        // Times before the start belong to the previous business day. With a 06:00 start, 02:00
        // maps to 06:00 the day before.
        return date.isBefore(startOfDay) ?
                startOfDay.minusDays(1) : startOfDay;
    }

    /**
     * Gets a given date and applies the start of day time according to the
     * setting resolved via {@link BusinessSettings#getStartTimeOfDay()}.
     */
    @Override
    public DateTime asBusinessDay(final DateTime date) {
        // Unlike startOfBusinessDay, there is no roll-back: a time before the start still maps to
        // the start on its own calendar date.
        return date.withTimeAtStartOfDay().plusMinutes(businessSettings.getStartTimeOfDay());
    }

    /**
     * Gets the start time & day of the business week determined by {@link BusinessSettings#getStartDayOfWeek()}
     * for the given date/time. Note this may not be the beginning of the local "calendar" week.
     *
     * @param date used to determine the business week of.
     * @return A date/time that would be the beginning of the given date/time.
     */
    @Override
    public DateTime startOfBusinessWeek(final DateTime date) {

        // Unknown day names fall back to Monday.
        final int startDayOfWeekInt = parseDayStringToInt(businessSettings.getStartDayOfWeek());
        final DateTime startOfDay = startOfBusinessDay(date);

        // withDayOfWeek stays in the same Monday-based week, so a later start day would land in
        // the future. With a Wednesday start and a Monday date, the result is the previous week's
        // Wednesday.
        if (startDayOfWeekInt > startOfDay.getDayOfWeek()) {
            return startOfDay.withDayOfWeek(startDayOfWeekInt).minusWeeks(1);
        }

        return startOfDay.withDayOfWeek(startDayOfWeekInt);
    }

    /**
     * Returns true if the given date is between the same business day,
     * accounting for business booking cutoff times, such as booking after midnight
     * which is still considered the "previous" day
     */
    @Override
    public boolean sameBusinessDay(final DateTime firstDate, final DateTime secondDate) {

        final DateTime startOfDay1 = startOfBusinessDay(firstDate);
        final DateTime endOfDay1 = startOfDay1.plusDays(1);

        // Half-open range: the next business day's start itself is not the same day.
        return !secondDate.isBefore(startOfDay1) && secondDate.isBefore(endOfDay1);
    }

    /**
     * Parses the given day of week and returns its numeric counterpart.
     * The day of week symbol is expected to be one of either the full or abbreviated form.
     * For example 'monday', 'Monday' or 'mon' are all a monday.
     *
     * When the given string is invalid, it will return 1 (Monday).
     *
     * @return Integer representing the week day (1 - 7) where 1 is Monday.
     */
    public static int parseDayStringToInt(String weekDay) {

        final String[] daysOfWeek = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        final String[] daysOfWeekAbbreviation = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};

        // A null weekDay throws here.
        weekDay = weekDay.toLowerCase();

        final int day = Arrays.asList(daysOfWeek).indexOf(weekDay);
        final int abbreviatedDay = Arrays.asList(daysOfWeekAbbreviation).indexOf(weekDay);

        // If unable to find day, default to 1 (Monday)
        if (day == -1 && abbreviatedDay == -1) {
            return 1;
        }

        // indexOf is zero-based, so adding 1 gives 1 to 7. "sun" is index 6, which gives 7.
        return day != -1 ? (day + 1) : (abbreviatedDay + 1);
    }
}
