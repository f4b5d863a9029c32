package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import java.util.List;

import unnamed.Voucher;

/**
 * The voucher entry panel of the ticket list: barcode and pin fields, the vouchers added, and the
 * entry state the list keeps for the row while it is scrolled away.
 */
public interface TicketVoucherEntryView extends TicketVoucherEntryViewModelImpl.InputFieldManager,
        TicketVoucherEntryViewModelImpl.ProgressListener {

    void setViewModel(TicketVoucherEntryViewModel viewModel);

    void setVouchers(List<Voucher> voucherTickets);

    void reloadVouchers();

    void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData data);

    TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData();
}
