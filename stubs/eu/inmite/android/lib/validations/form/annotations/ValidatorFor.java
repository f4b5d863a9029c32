// Stands in for eu.inmite.android.lib.validations.form.annotations.ValidatorFor of the Komensky
// form validation library (not served here): put on a validator class handed to
// FormValidator.registerValidator, it names the field annotations that validator checks.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ValidatorFor {
    Class<? extends Annotation>[] value();
}
