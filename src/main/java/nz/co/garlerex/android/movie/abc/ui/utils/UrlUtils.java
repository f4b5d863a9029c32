package nz.co.garlerex.android.movie.abc.ui.utils;

/**
 * Web addresses as users and content editors type them.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * "www.example.com" becomes "http://www.example.com"; an address with a scheme (http, https,
     * mailto:, tel: ...) is kept as it is.
     */
    public static String addHttpSchemeIfMissed(String url) {
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        final String trimmed = url.trim();
        if (trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }
}
