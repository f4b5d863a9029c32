package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;

import unnamed.InverseBindingListener;
import unnamed.ObservableValue;
import unnamed.TextViewBindings;

/**
 * Copies mboundView8's text back into deviceModel. The value is dropped when no view model is set
 * or deviceModel is null.
 */
class DeviceModelInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    DeviceModelInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindings.getText(binding.mboundView8);
        FeedbackViewModelImpl vm = binding.mViewModel;
        if (vm != null) {
            ObservableValue<String> deviceModel = vm.getDeviceModel();
            if (deviceModel != null) {
                deviceModel.set(textValue);
            }
        }
    }
}
