package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

import android.text.Editable;
import android.text.TextWatcher;

import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

/**
 * Row and seat typed in by hand for delivery to the seat (manual_seat_input), shown when the seat
 * cannot be picked from the booking; what is typed goes into the two labels.
 */
public class ManualSeatSelectionViewModel {

    private final ValidatedObservableField<String> rowLabel = new ValidatedObservableField<>();
    private final ValidatedObservableField<String> seatLabel = new ValidatedObservableField<>();
    private final TextWatcher rowWatcher = new LabelWatcher(rowLabel);
    private final TextWatcher seatWatcher = new LabelWatcher(seatLabel);
    private final boolean visible;

    public ManualSeatSelectionViewModel(boolean visible) {
        this.visible = visible;
    }

    public ValidatedObservableField<String> getRowLabel() {
        return rowLabel;
    }

    public ValidatedObservableField<String> getSeatLabel() {
        return seatLabel;
    }

    public TextWatcher getRowWatcher() {
        return rowWatcher;
    }

    public TextWatcher getSeatWatcher() {
        return seatWatcher;
    }

    public boolean isVisible() {
        return visible;
    }

    private static class LabelWatcher implements TextWatcher {
        private final ValidatedObservableField<String> label;

        LabelWatcher(ValidatedObservableField<String> label) {
            this.label = label;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // The binding sets the label's own text back into the field; an equal value is not set again.
            if (!text.equals(label.get())) {
                label.set(text);
            }
        }
    }
}
