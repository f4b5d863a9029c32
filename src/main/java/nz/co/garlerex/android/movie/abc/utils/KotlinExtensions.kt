/*
 * Inline helpers that run a block only when a value is null, or null or empty for strings, and
 * otherwise pass the value through.
 */
package nz.co.garlerex.android.movie.abc.utils

inline fun <T> guard(obj: T, block: (T) -> Unit): T {
    if (obj == null) {
        block(obj)
    }
    return obj
}

inline fun fillEmpty(s: String?, block: () -> String?): String? {
    if (s.isNullOrEmpty()) {
        return block()
    }
    return s
}
