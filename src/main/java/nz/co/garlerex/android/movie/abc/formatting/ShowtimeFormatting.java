package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;
import android.text.format.DateFormat;

import org.joda.time.DateTime;

/**
 * A session's start as the user's locale and settings show it: the medium date (e.g. "Jan 5,
 * 2027"), the time in the device's 12 or 24 hour form, or both.
 */
public class ShowtimeFormatting {

    public static String formatDate(Context context, DateTime showtime) {
        return DateFormat.getMediumDateFormat(context).format(showtime.toDate());
    }

    public static String formatTime(Context context, DateTime showtime) {
        return DateFormat.getTimeFormat(context).format(showtime.toDate());
    }

    public static String formatDateTime(Context context, DateTime showtime) {
        return formatDate(context, showtime) + " " + formatTime(context, showtime);
    }
}
