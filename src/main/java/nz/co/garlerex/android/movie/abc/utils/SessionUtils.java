package nz.co.garlerex.android.movie.abc.utils;

import java.util.Locale;

import nz.co.garlerex.android.movie.abc.models.Session;

public class SessionUtils {

    /** Whether one of the session's attributes has the text in its short name, ignoring case; false for no session. */
    public static boolean doesSessionAttributesContainString(Session session, String text) {
        if (session == null || session.getAttributeShortNames() == null) {
            return false;
        }
        String wanted = text.toLowerCase(Locale.ROOT);
        for (String shortName : session.getAttributeShortNames()) {
            if (shortName != null && shortName.toLowerCase(Locale.ROOT).contains(wanted)) {
                return true;
            }
        }
        return false;
    }
}
