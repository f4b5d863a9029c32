/*
 * Defines what the voucher entry view model offers to the view and two plain holders. One holder
 * keeps the scan and add button visibility saved while a request is in progress. The other keeps
 * the barcode, PIN, error texts and focus flags of the entry row, with a no-argument listener for
 * changes to that state.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import unnamed.Voucher;

public interface TicketVoucherEntryViewModel {

    public VoucherRecyclerViewAdapter getAdapter();

    public void requestValidateVoucher(String barcode, String pin);

    public void requestRemoveVoucher(Voucher voucher);

    public void reloadVouchers();

    public void restoreVoucherEntryState(final VoucherEntryStateData data);

    public VoucherEntryStateData getVoucherEntryStateData();

    public boolean getAddButtonEnabled();

    /**
     * The view applies a PIN length filter only when this value is above zero.
     */
    public int getPinMaxLength();

    public int getVoucherMaxLength();

    public void clear();

    /** The visibility of the scan and add buttons before a request hid them. */
    class VoucherEntryButtonState {
        /**
         * These hold View visibility constants such as VISIBLE or GONE and are passed straight
         * back to setVisibility.
         */
        public final int CameraButtonVisibility;
        public final int AddButtonVisibility;

        public VoucherEntryButtonState(int cameraButtonVisibility, int addButtonVisibility) {
            CameraButtonVisibility = cameraButtonVisibility;
            AddButtonVisibility = addButtonVisibility;
        }
    }

    /** What the user has typed and where the focus is, kept while the entry row is off screen. */
    class VoucherEntryStateData {
        public String barcode;
        public boolean isBarcodeFieldFocused;
        public String barcodeError;
        public String pin;
        public boolean isPinFieldFocused;
        public String pinError;

        /**
         * Starts with all three strings null and both focus flags false.
         */
        public VoucherEntryStateData() {
            this(null, false, null, null, false, null);
        }

        public VoucherEntryStateData(String barcode, boolean isBarcodeFieldFocused, String barcodeError,
                                     String pin, boolean isPinFieldFocused, String pinError) {
            this.barcode = barcode;
            this.isBarcodeFieldFocused = isBarcodeFieldFocused;
            this.barcodeError = barcodeError;
            this.pin = pin;
            this.isPinFieldFocused = isPinFieldFocused;
            this.pinError = pinError;
        }

        /**
         * The callback carries no data, so a listener that needs the new values must read them
         * itself, for example through getVoucherEntryStateData.
         */
        public interface VoucherEntryStateDataChangedListener {
            void onVoucherEntryStateDataChanged();
        }
    }
}
