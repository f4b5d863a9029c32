/*
 * Fails any value below 2 with the given message and passes all others.
 */
package nz.co.garlerex.android.movie.abc.feature.validation

class RequiredAdvancedSpinnerSelectedValidator(private val errorMessage: String) : Validator {
    /**
     * A non-Number value throws ClassCastException, and 2.9 truncates to 2, so it passes.
     */
    override fun validate(value: Any): ValidationResult = validate((value as Number).toInt())

    fun validate(value: Int): ValidationResult =
            if (value < 2) ValidationResult.error(errorMessage) else ValidationResult.success()
}
