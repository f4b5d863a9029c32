// Stands in for eu.inmite.android.lib.validations.form.annotations.Joined of the Komensky form
// validation library (not served here): the fields with the ids in value are checked together;
// the validator gets their texts, in that order, as a String[].
package eu.inmite.android.lib.validations.form.annotations;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Joined {
    int[] value();

    Class<? extends BaseValidator> validator();

    int messageId() default 0;

    int order() default 1000;
}
