package unnamed;

/**
 * Null-safe emptiness checks on text.
 */
public class StringUtils2 {

    /** True for null or a text of length zero. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or the empty string. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** True for null, the empty string, or a string of whitespace only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
