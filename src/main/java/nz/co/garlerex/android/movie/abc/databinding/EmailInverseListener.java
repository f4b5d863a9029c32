/*
 * Copies the email input's text (mboundView3) back into the view model's validated email field
 * each time the text changes.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class EmailInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    EmailInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(binding.mboundView3);
        FeedbackViewModelImpl vm = binding.mViewModel;
        // With no view model, or a null email field, the typed text is discarded.
        if (vm != null) {
            ValidatedObservableField<String> email = vm.getEmail();
            if (email != null) {
                email.set(textValue);
            }
        }
    }
}
