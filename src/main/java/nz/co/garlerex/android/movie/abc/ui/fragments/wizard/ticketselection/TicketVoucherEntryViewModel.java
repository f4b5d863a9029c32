package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import unnamed.Voucher;

/**
 * Voucher entry logic behind the view; the view casts it to TicketVoucherEntryViewModelImpl.
 */
public interface TicketVoucherEntryViewModel {

    public VoucherRecyclerViewAdapter getAdapter();

    public void requestValidateVoucher(String barcode, String pin);

    public void requestRemoveVoucher(Voucher voucher);

    public void reloadVouchers();

    public void restoreVoucherEntryState(final VoucherEntryStateData data);

    public VoucherEntryStateData getVoucherEntryStateData();

    public boolean getAddButtonEnabled();

    /**
     * The view applies this limit only when it is above zero.
     */
    public int getPinMaxLength();

    public int getVoucherMaxLength();

    public void clear();

}
