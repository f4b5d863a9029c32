/*
 * Copies the text of the binding's mboundView8 back into the view model's deviceModel field each
 * time the view reports a change.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

class DeviceModelInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    DeviceModelInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(binding.mboundView8);
        FeedbackViewModelImpl vm = binding.mViewModel;
        // Writes nothing if no view model is bound or the deviceModel field is null.
        if (vm != null) {
            ObservableField<String> deviceModel = vm.getDeviceModel();
            if (deviceModel != null) {
                deviceModel.set(textValue);
            }
        }
    }
}
