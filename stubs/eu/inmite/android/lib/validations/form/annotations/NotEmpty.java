// Stands in for eu.inmite.android.lib.validations.form.annotations.NotEmpty of the Komensky form
// validation library (not served here): the annotated text field must not be empty. messageId is
// the string reported when it is; the lowest order is checked (and reported) first.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int messageId() default 0;

    int order() default 1000;
}
