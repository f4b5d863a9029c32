/*
 * Form validator comparing a group of field values with each other.
 */
package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import java.lang.annotation.Annotation;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

/** For @Joined fields: every joined field holds the same text. */
public class MatchingValuesValidator extends BaseValidator<String[]> {

    @Override
    public boolean validate(Annotation annotation, String[] values) {
        for (String value : values) {
            // Null anywhere fails; an empty array passes, since the loop never reads values[0].
            if (value == null || !value.equals(values[0])) {
                return false;
            }
        }
        return true;
    }
}
