/*
 * Copies the submit button's displayed text back into the view model's buttonMessage field
 * whenever the button reports a text change.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

class ButtonMessageInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    ButtonMessageInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(binding.buttonSubmit);
        FeedbackViewModelImpl vm = binding.mViewModel;
        // When no view model is bound or its buttonMessage field is null, the text is not stored
        // anywhere.
        if (vm != null) {
            ObservableField<String> buttonMessage = vm.getButtonMessage();
            if (buttonMessage != null) {
                buttonMessage.set(textValue);
            }
        }
    }
}
