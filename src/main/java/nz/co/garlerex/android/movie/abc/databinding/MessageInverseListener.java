/*
 * Copies the message input's text back into the view model's validated message field each time the
 * user edits it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class MessageInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    MessageInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(binding.editTextMessage);
        FeedbackViewModelImpl vm = binding.mViewModel;
        // Nothing is written while no view model is bound or when the message field is null.
        if (vm != null) {
            ValidatedObservableField<String> message = vm.getMessage();
            if (message != null) {
                message.set(textValue);
            }
        }
    }
}
