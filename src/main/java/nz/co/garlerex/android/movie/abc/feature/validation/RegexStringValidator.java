package nz.co.garlerex.android.movie.abc.feature.validation;

import java.util.regex.Pattern;

/**
 * Passes a text only when the whole of it matches the pattern; a missing text fails.
 */
public class RegexStringValidator implements Validator {

    private final String errorMessage;
    private final Pattern pattern;

    public RegexStringValidator(String errorMessage, Pattern pattern) {
        this.errorMessage = errorMessage;
        this.pattern = pattern;
    }

    @Override
    public ValidationResult validate(Object value) {
        if (value == null || !pattern.matcher(value.toString()).matches()) {
            return ValidationResult.error(errorMessage);
        }
        return ValidationResult.success();
    }
}
