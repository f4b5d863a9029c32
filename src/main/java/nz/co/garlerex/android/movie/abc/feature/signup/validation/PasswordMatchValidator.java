/*
 * Passes or fails a form field wholly on LoyaltyService.verifyPassword, fetched from the injector.
 */
package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import java.lang.annotation.Annotation;

import eu.inmite.android.lib.validations.form.annotations.ValidatorFor;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/** Checks @PasswordMatch: the text is the logged-in member's current password. */
@ValidatorFor(PasswordMatch.class)
public class PasswordMatchValidator extends BaseValidator<String> {

    @Override
    public boolean validate(Annotation annotation, String input) {
        // The service is looked up on each validation, and the annotation is not read.
        return Injection.getInjector().getInstance(LoyaltyService.class).verifyPassword(input);
    }
}
