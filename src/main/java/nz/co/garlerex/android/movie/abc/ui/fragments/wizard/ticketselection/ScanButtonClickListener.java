/*
 * Forwards taps on the scan button to the view model bound to the entry view.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/** The scan button opens the barcode scanner. */
class ScanButtonClickListener implements View.OnClickListener {

    private final TicketVoucherEntryViewImpl view;

    ScanButtonClickListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The view model is read from the binding at tap time, so the tap follows whichever model
        // is bound then.
        view.binding.getViewModel().openBarcodeScanner();
    }
}
