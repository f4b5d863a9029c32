package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * A rule a ValidatedObservableField checks its value against.
 */
public interface Validator {
    ValidationResult validate(Object value);
}
