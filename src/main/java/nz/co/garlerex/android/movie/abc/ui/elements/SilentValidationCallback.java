package nz.co.garlerex.android.movie.abc.ui.elements;

import android.view.View;

import java.util.List;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;

/**
 * Validation that shows nothing: the caller only wants FormValidator.validate's result (for
 * example to enable a button while the user types).
 */
public class SilentValidationCallback implements IValidationCallback {
    @Override
    public void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> passedValidations) {
    }
}
