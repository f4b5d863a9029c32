/*
 * Holds optional experience and food ratings, both null by default.
 */
package unnamed

data class UserRating(
		val experience: ExperienceRating? = null,
		val food: ExperienceRating? = null
) {

	/**
	 * False only when both ratings are null, as in UserRating().
	 */
	val isValid: Boolean
		get() = experience != null || food != null
}
