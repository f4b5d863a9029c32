package nz.co.garlerex.android.movie.abc.ui.utils

/**
 * Web address helpers.
 */
object UrlUtils {

    /**
     * A url without a scheme ("www.example.com/x") gets "http://" in front; one that already has a
     * scheme (http, https, mailto, ...) is returned unchanged.
     */
    @JvmStatic
    fun addHttpSchemeIfMissed(url: String?): String? {
        if (url == null || Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:").containsMatchIn(url)) {
            return url
        }
        return "http://$url"
    }
}
