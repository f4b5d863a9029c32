/*
 * Holds the intent extra keys for push payloads and maps the payload's action string to an
 * ActionType. It also derives the received, success and failure labels that callers report for a
 * push.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import unnamed.StringUtils2;

public class PushConst {

    /**
     * PushServiceImpl.isPushNotification reads this boolean extra, and a missing extra counts as
     * false.
     */
    public static final String EXTRA_IS_PUSH_NOTIFICATION = "isPushNotification";

    /**
     * Keys for the fields of the push payload that travel on the intent.
     */
    public static final String EXTRA_NOTIFICATION_ID = "notificationid";
    public static final String EXTRA_MESSAGE_ID = "msgid";
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ACTION_ARG = "actionarg";

    /**
     * Matching ignores case, so "MOVIE" gives Movie. A null or empty action, and any unrecognised
     * one such as "promo", falls back to Launch.
     */
    public static ActionType getActionType(String action) {
        if (StringUtils2.isNullOrEmpty(action)) {
            return ActionType.Launch;

        } else if (action.equalsIgnoreCase("movieList")) {
            return ActionType.MovieList;

        } else if (action.equalsIgnoreCase("movie")) {
            return ActionType.Movie;

        } else if (action.equalsIgnoreCase("recognition")) {
            return ActionType.Recognition;

        } else if (action.equalsIgnoreCase("url")) {
            return ActionType.Url;
        } else if (action.equalsIgnoreCase("launch")) {
            return ActionType.Launch;
        } else if (action.equalsIgnoreCase("booking")) {
            return ActionType.Booking;
        }

        return ActionType.Launch;
    }

    /**
     * The argument is ignored, and every action gets the same label.
     */
    public static String getReceivedString(String action) {
        return "Push Received";
    }

    public static String getSuccessString(String action) {

        switch (getActionType(action)) {
            case Home:
                return "Success";
            case MovieList:
                return "Movie List Succeeded";
            case Movie:
                return "Movie Detail Succeeded";
            case Recognition:
                return "Recognition Succeeded";
            case Url:
                return "URL Succeeded";
            // Empty and unrecognised actions also map to Launch, so they report "Launched App Via
            // Push".
            case Launch:
                return "Launched App Via Push";
            case Booking:
                return "Booking Succeeded";
        }

        return "Success";
    }

    public static String getFailureString(String action) {

        switch (getActionType(action)) {
            case Home:
                return "Failure";
            case MovieList:
                return "Movie List Failed";
            case Movie:
                return "Movie Detail Failed";
            case Recognition:
                return "Recognition Failed";
            case Url:
                return "URL Failed";
            // A Launch failure uses the generic "Failure" label, not a launch-specific one.
            case Launch:
                return "Failure";
            case Booking:
                return "Booking Failed";
        }

        return "Failure";
    }

}
