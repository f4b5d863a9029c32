// Stands in for eu.inmite.android.lib.validations.form.validators.BaseValidator of the Komensky
// form validation library (not served here): what a validator extends. It answers whether the
// input of a field (its text; for @Joined the texts of the joined fields) passes the check that
// the annotation, with its own values, describes.
package eu.inmite.android.lib.validations.form.validators;

import java.lang.annotation.Annotation;

public abstract class BaseValidator<T> {

    public abstract boolean validate(Annotation annotation, T input);
}
