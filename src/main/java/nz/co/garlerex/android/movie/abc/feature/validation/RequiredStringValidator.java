/*
 * Rejects null or zero-length text with the stored message; unlike ValueSetValidator it does not
 * trim, so "  " passes.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * Fails a missing or empty text.
 */
public class RequiredStringValidator implements Validator {

    private final String errorMessage;

    public RequiredStringValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public ValidationResult validate(Object value) {
        if (value == null || value.toString().isEmpty()) {
            return ValidationResult.error(errorMessage);
        }
        return ValidationResult.success();
    }
}
