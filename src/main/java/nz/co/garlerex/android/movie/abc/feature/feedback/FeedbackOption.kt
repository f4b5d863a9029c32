/*
 * Pairs a feedback type with the cinema it concerns.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import nz.co.garlerex.android.movie.abc.models.Cinema

data class FeedbackOption(val type: FeedbackType, val cinema: Cinema)
