package unnamed;

import android.content.Context;

import org.joda.time.DateTime;

/** Dates as the user's locale and settings show them. */
public class DateFormatting {

    public static String formatDate(Context context, DateTime date) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date.toDate());
    }

    /** The time in the device's 12 or 24 hour form. */
    public static String formatTime(Context context, DateTime date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date.toDate());
    }

    public static String formatDateTime(Context context, DateTime date) {
        return formatDate(context, date) + " " + formatTime(context, date);
    }
}
