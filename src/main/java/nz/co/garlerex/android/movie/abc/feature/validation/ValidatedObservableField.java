package nz.co.garlerex.android.movie.abc.feature.validation;

import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

/**
 * An observable form value with validators. validate() runs the validators in order and puts the
 * first failure's message into errorDisplay (null when all pass). Once validateOnChange is
 * switched on, the value is validated at once and again on every change, before observers hear of
 * the change, so they see the new error state.
 */
public class ValidatedObservableField<T> extends ObservableField<T> {

    public final List<Validator> validators = new ArrayList<>();

    /** Where the current error message is shown; may stay null for a field that shows none. */
    public ObservableField<String> errorDisplay;

    private boolean validateOnChange;

    public ValidatedObservableField() {
        super();
    }

    public boolean getValidateOnChange() {
        return validateOnChange;
    }

    public void setValidateOnChange(boolean validateOnChange) {
        this.validateOnChange = validateOnChange;
        if (validateOnChange) {
            validate();
        }
    }

    @Override
    public void set(T value) {
        if (validateOnChange) {
            validate(value);
        }
        super.set(value);
    }

    public boolean validate() {
        return validate(get());
    }

    private boolean validate(T value) {
        String error = null;
        for (Validator validator : validators) {
            ValidationResult result = validator.validate(value);
            if (!result.isValid()) {
                error = result.getErrorMessage();
                break;
            }
        }
        if (errorDisplay != null) {
            errorDisplay.set(error);
        }
        return error == null;
    }
}
