// Stands in for eu.inmite.android.lib.validations.form.callback.IValidationCallback of the
// Komensky form validation library (not served here): told the outcome of
// FormValidator.validate, with the failures in order and the views that passed.
package eu.inmite.android.lib.validations.form.callback;

import android.view.View;

import eu.inmite.android.lib.validations.form.FormValidator;

import java.util.List;

public interface IValidationCallback {

    void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations,
            List<View> passedValidations);
}
