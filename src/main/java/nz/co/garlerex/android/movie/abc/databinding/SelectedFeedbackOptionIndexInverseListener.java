/*
 * Copies the spinner's selected position back into the view model's selectedFeedbackOptionIndex
 * field each time the selection changes.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import android.databinding.InverseBindingListener;

class SelectedFeedbackOptionIndexInverseListener implements InverseBindingListener {
    final ActivityFeedbackBinding binding;

    SelectedFeedbackOptionIndexInverseListener(final ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With nothing selected, the spinner reports AdapterView.INVALID_POSITION (-1), and that
        // value is stored as is.
        int selectedItemPosition = binding.spinnerCinema.getSelectedItemPosition();
        FeedbackViewModelImpl vm = binding.mViewModel;
        if (vm != null) {
            ValidatedObservableField<Integer> selectedFeedbackOptionIndex = vm.getSelectedFeedbackOptionIndex();
            if (selectedFeedbackOptionIndex != null) {
                // The int is autoboxed to Integer. The write raises bit 0x2000 through
                // onFieldChange, so the position is applied to the spinner again on the next pass.
                selectedFeedbackOptionIndex.set(selectedItemPosition);
            }
        }
    }
}
