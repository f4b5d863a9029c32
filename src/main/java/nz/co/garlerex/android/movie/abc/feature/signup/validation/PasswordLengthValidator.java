/*
 * Form validator comparing a field's length with the minimum in its annotation.
 */
package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import java.lang.annotation.Annotation;

import eu.inmite.android.lib.validations.form.annotations.ValidatorFor;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

/** Checks @PasswordMinLength: the text is at least the annotation's value long. */
@ValidatorFor(PasswordMinLength.class)
public class PasswordLengthValidator extends BaseValidator<String> {

    @Override
    public boolean validate(Annotation annotation, String input) {
        int minLength = ((PasswordMinLength) annotation).value();
        // Null fails; length counts chars, so with value 6 the 5-char "abc12" fails and "abc123"
        // passes.
        return input != null && input.length() >= minLength;
    }
}
