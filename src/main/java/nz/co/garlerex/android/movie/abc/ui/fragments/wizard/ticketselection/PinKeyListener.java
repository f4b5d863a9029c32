/*
 * Handles keys from the voucher pin field. Both halves of an Enter press are consumed, but submit
 * runs only on key-up, so one press submits once.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the pin field submits the entry. */
class PinKeyListener implements View.OnKeyListener {

    private final TicketVoucherEntryViewImpl view;

    PinKeyListener(TicketVoucherEntryViewImpl view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false, so typing still reaches the field.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.binding.getViewModel().submit();
        }
        // Returning true for the down event too stops the field from handling Enter itself.
        return true;
    }
}
