package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/** The add button validates the entry and asks the server for the voucher. */
class AddButtonClickListener implements View.OnClickListener {

    private final TicketVoucherEntryViewImpl view;

    AddButtonClickListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.binding.getViewModel().submit();
    }
}
