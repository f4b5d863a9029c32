package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/** Focus moving to the add button leaves the fields, which the saved entry state records. */
class AddButtonFocusChangeListener implements View.OnFocusChangeListener {

    private final TicketVoucherEntryViewImpl view;

    AddButtonFocusChangeListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (view.binding.getViewModel() != null) {
            view.binding.getViewModel().handleVoucherEntryStateChanged();
        }
    }
}
