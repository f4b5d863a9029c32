package unnamed;

import android.content.Context;

import org.joda.time.DateTime;

/** Dates as the user's locale and settings show them. */
public class DateFormatting {

    public static String formatDate(Context context, DateTime date) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date.toDate());
    }
}
