/*
 * In-app message kinds, with Unknown as the fallback type.
 */
package nz.co.garlerex.android.movie.abc.models

enum class InAppMessageType {
    Unknown,
    Update,
    Info;

    companion object {
        fun from(s: String?): InAppMessageType = try {
            // A null or unmatched name throws here and is mapped to Unknown.
            valueOf(s!!)
        } catch (t: Throwable) {
            Unknown
        }
    }
}
