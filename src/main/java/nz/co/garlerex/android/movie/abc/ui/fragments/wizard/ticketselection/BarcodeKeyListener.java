package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the barcode field moves on to the pin when one is required, else submits the entry. */
class BarcodeKeyListener implements View.OnKeyListener {

    private final TicketVoucherEntryViewImpl view;

    BarcodeKeyListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            TicketVoucherEntryViewModelImpl viewModel = view.binding.getViewModel();
            if (viewModel.isVoucherPinRequired.get()) {
                view.focusPinField();
            } else {
                viewModel.submit();
            }
        }
        return true;
    }
}
