/*
 * Formats Joda DateTime and java.util.Date values for display. Times go through Android's
 * DateFormat for the application context, which follows the device's 12/24-hour setting. Dates go
 * through Joda formatters in the default locale. Each method that takes a value returns an empty
 * string for null.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import com.google.inject.Inject;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Times follow the device's 12/24-hour setting; dates use the default locale's names and order.
 */
public class DateFormatProvider implements IDateFormatProvider {

    private final IContextProvider contextProvider;

    @Inject
    public DateFormatProvider(final IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String shortTime(final DateTime dateTime) {
        // Converting to LocalDateTime first shows the wall-clock time in the DateTime's own zone,
        // not that instant in the device's zone.
        return dateTime == null ? "" : getTimeFormat().format(dateTime.toLocalDateTime().toDate());
    }

    @Override
    public String shortDate(final DateTime dateTime) {
        return dateTime == null ? "" : DateTimeFormat.shortDate().withLocale(Locale.getDefault()).print(dateTime);
    }

    /**
     * For example "Tuesday 5 March".
     */
    @Override
    public String EEEE_d_MMMM(final DateTime dateTime) {
        return dateTime == null ? "" : DateTimeFormat.forPattern("EEEE d MMMM").withLocale(Locale.getDefault()).print(dateTime);
    }

    @Override
    public String EEEE_d_MMMM(final Date date) {
        // Wrapped in a DateTime in the default time zone, then formatted by the DateTime overload.
        return date == null ? "" : EEEE_d_MMMM(new DateTime(date));
    }

    /**
     * The medium date followed by the short time, e.g. "5 Mar 2024 7:30 pm".
     */
    @Override
    public String mediumDateAndTime(final DateTime dateTime) {
        return dateTime == null ? "" : DateTimeFormat.mediumDate().withLocale(Locale.getDefault()).print(dateTime) + " " + shortTime(dateTime);
    }

    @Override
    public DateFormat getTimeFormat() {
        final Context context = contextProvider.getApplicationContext();
        // Fetched on each call rather than kept, so a changed 12/24-hour setting applies from the
        // next call on.
        return android.text.format.DateFormat.getTimeFormat(context);
    }
}
