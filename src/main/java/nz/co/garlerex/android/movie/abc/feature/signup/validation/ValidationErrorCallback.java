package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.List;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;

/**
 * Shows a form's first failed check (lowest order) as the error of its field and focuses that
 * field; fields that passed lose their error. Given a view, only a failure of that view is shown.
 */
public class ValidationErrorCallback implements IValidationCallback {
    private final View view;

    public ValidationErrorCallback(View view) {
        this.view = view;
    }

    @Override
    public void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> passedValidations) {
        if (passedValidations != null) {
            for (View passed : passedValidations) {
                showError(passed, null);
            }
        }
        if (result || failedValidations == null) {
            return;
        }
        FormValidator.ValidationFail first = null;
        for (FormValidator.ValidationFail fail : failedValidations) {
            if ((view == null || fail.view == view) && (first == null || fail.order < first.order)) {
                first = fail;
            }
        }
        if (first != null) {
            showError(first.view, first.message);
            first.view.requestFocus();
        }
    }

    private static void showError(View field, String message) {
        // A field wrapped in a floating label shows the error on its label layout.
        ViewParent parent = field.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((TextInputLayout) parent).setError(message);
        } else if (field instanceof TextView) {
            ((TextView) field).setError(message);
        }
    }
}
