package nz.co.garlerex.android.movie.abc.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern CURLY_BRACKETS = Pattern.compile("\\{([^}]*)\\}");

    /** The text inside the first pair of curly brackets, or null when there is none. */
    public static String findStringInCurlyBrackets(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = CURLY_BRACKETS.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Joins the parts that are neither null nor empty with the separator. */
    public static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(part);
        }
        return joined.toString();
    }
}
