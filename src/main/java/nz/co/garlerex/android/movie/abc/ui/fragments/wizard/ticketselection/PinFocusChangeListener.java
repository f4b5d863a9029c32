package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/** Which field has focus is part of the saved entry state, so a focus change is reported. */
class PinFocusChangeListener implements View.OnFocusChangeListener {

    private final TicketVoucherEntryViewImpl view;

    PinFocusChangeListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (view.binding.getViewModel() != null) {
            view.binding.getViewModel().handleVoucherEntryStateChanged();
        }
    }
}
