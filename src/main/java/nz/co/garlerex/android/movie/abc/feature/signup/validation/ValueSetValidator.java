/*
 * Plugs a blank-text check into the form library: @ValidatorFor ties this validator to fields
 * carrying @ValueSet, and validate decides pass or fail.
 */
package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import android.text.TextUtils;

import java.lang.annotation.Annotation;

import eu.inmite.android.lib.validations.form.annotations.ValidatorFor;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

/** Checks @ValueSet: the text is not blank. */
@ValidatorFor(ValueSet.class)
public class ValueSetValidator extends BaseValidator<String> {

    @Override
    public boolean validate(Annotation annotation, String input) {
        // Trimming first makes whitespace-only text such as "  " fail as well.
        return input != null && !TextUtils.isEmpty(input.trim());
    }
}
