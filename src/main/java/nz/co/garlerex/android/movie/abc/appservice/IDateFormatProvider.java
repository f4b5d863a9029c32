package nz.co.garlerex.android.movie.abc.appservice;

import java.text.DateFormat;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Dates and times as the screens show them, in the device's locale and 12/24-hour setting.
 */
public interface IDateFormatProvider {
    String shortTime(DateTime dateTime);

    String shortDate(DateTime dateTime);

    String EEEE_d_MMMM(DateTime dateTime);

    String EEEE_d_MMMM(Date date);

    String mediumDateAndTime(DateTime dateTime);

    DateFormat getTimeFormat();
}
