/*
 * Copies the text shown in the binding's mboundView9 back into the view model's androidVersion
 * field each time a text change is reported.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

class AndroidVersionInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    AndroidVersionInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(binding.mboundView9);
        FeedbackViewModelImpl vm = binding.mViewModel;
        // With no view model bound, or a null androidVersion field, the view's text is dropped.
        if (vm != null) {
            ObservableField<String> androidVersion = vm.getAndroidVersion();
            if (androidVersion != null) {
                androidVersion.set(textValue);
            }
        }
    }
}
