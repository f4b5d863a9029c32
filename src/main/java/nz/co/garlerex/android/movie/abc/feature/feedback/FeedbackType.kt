/*
 * Two feedback categories: general feedback, or feedback about a cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

enum class FeedbackType {
    GENERAL,
    CINEMA
}
