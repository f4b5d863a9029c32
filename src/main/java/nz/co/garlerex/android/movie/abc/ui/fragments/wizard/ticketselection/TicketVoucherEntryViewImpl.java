/*
 * Provides a RelativeLayout for entering voucher barcodes and PINs. It inflates a data-bound
 * layout, attaches input and button listeners, and passes voucher list, reload and entry-state
 * calls on to its view model. Only the long constructor builds a TicketVoucherEntryViewModelImpl
 * and applies input length limits. With the other constructors, setViewModel must be called before
 * any method that reads binding.getViewModel(). showProgress hides the visible buttons, locks the
 * inputs and returns the earlier button visibility, which hideProgress needs to restore the row.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;

import unnamed.Voucher;

public class TicketVoucherEntryViewImpl
    extends RelativeLayout
    implements TicketVoucherEntryView {

    /**
     * Created in init and holding the view model and every child view; all methods reach their
     * views through it.
     */
    ViewTicketVoucherEntryBinding binding;

    public TicketVoucherEntryViewImpl(Context context) {
        super(context);
        // These constructors only inflate the layout and attach listeners, so no view model is
        // bound until setViewModel is called.
        init();
    }

    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketVoucherEntryViewImpl(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TicketVoucherEntryViewImpl(final Context context, final AttributeSet attrs, final int defStyleAttr,
        final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TicketVoucherEntryViewImpl(final Context context,
        final VoucherSettings voucherSettings,
        final IVoucherService voucherService,
        final TicketVoucherEntryViewModelImpl.VoucherResultListener voucherResultListener,
        final TicketVoucherEntryViewModelImpl.UserControlManager userControlManager,
        final BarcodeScanner barcodeScanner,
        final StringResources bundleLoader,
        final TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener,
        final OrderState orderState,
        final FeeService feeService,
        final SeatingData seatingData,
        final TicketData ticketData) {
        super(context);
        // init has to come first because setViewModel and setAdapter write into binding, which
        // init creates.
        init();
        // This view is handed to the view model in two argument positions, alongside the services
        // and the order, seating and ticket data.
        setViewModel(new TicketVoucherEntryViewModelImpl(voucherSettings,
            this,
            voucherService,
            voucherResultListener,
            userControlManager,
            barcodeScanner,
            this,
            bundleLoader,
            voucherEntryStateDataChangedListener,
            orderState,
            feeService, seatingData, ticketData));

        // The limits are read from the view model bound just above, so they come from the
        // voucherSettings given to this constructor.
        setInputFieldsMaxLength(binding.getViewModel());
    }

    @Override
    public void setViewModel(final TicketVoucherEntryViewModel viewModel) {
        // The cast accepts only a TicketVoucherEntryViewModelImpl, and any other implementation
        // throws ClassCastException; the list adapter is then reattached from the new model.
        binding.setViewModel((TicketVoucherEntryViewModelImpl) viewModel);
        setAdapter();
    }

    @Override
    public void setVouchers(final List<Voucher> voucherTickets) {
        binding.getViewModel().setVoucherTickets(voucherTickets);
    }

    @Override
    public void reloadVouchers() {
        binding.getViewModel().reloadVouchers();
    }

    private void setAdapter() {
        // With a null model the list keeps its current layout manager and adapter.
        if (binding.getViewModel() != null) {
            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.list.setAdapter(binding.getViewModel().getAdapter());
        }
    }

    /**
     * Sets the input filter length, based on the maximum input settings
     */
    public void setInputFieldsMaxLength(TicketVoucherEntryViewModel viewModel) {
        if (viewModel != null) {
            // The barcode limit is always set and replaces any filters the layout gave the field;
            // with a limit of 16, characters typed past the sixteenth are dropped.
            binding.barcode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(viewModel.getVoucherMaxLength()) });
            // The PIN limit is applied only when above zero, so a setting of 0 leaves the PIN
            // field without a new length filter.
            if (binding.getViewModel().getPinMaxLength() > 0) {
                binding.pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(viewModel.getPinMaxLength()) });
            }
        }
    }

    @Override
    public void restoreVoucherEntryState(final TicketVoucherEntryViewModel.VoucherEntryStateData data) {
        binding.getViewModel().restoreVoucherEntryState(data);
    }

    @Override
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
        return binding.getViewModel().getVoucherEntryStateData();
    }

    private void init() {
        // With attachToRoot set to true, the inflated layout becomes a child of this
        // RelativeLayout.
        binding = ViewTicketVoucherEntryBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Each listener receives this view, so its callbacks can reach the fields and the bound
        // view model.
        binding.scanButton.setOnClickListener(new ScanButtonClickListener(this));
        binding.barcode.setOnKeyListener(new BarcodeKeyListener(this));
        binding.pin.setOnKeyListener(new PinKeyListener(this));
        binding.addButton.setOnClickListener(new AddButtonClickListener(this));
        binding.addButton.setOnFocusChangeListener(new AddButtonFocusChangeListener(this));
        binding.pin.setOnFocusChangeListener(new PinFocusChangeListener(this));
    }

    @Override
    public TicketVoucherEntryViewModel.VoucherEntryButtonState showProgress() {
        // The visibility is captured before hiding. If scan is GONE and add is VISIBLE,
        // hideProgress later shows add again and leaves scan GONE.
        TicketVoucherEntryViewModel.VoucherEntryButtonState buttonStates =
            new TicketVoucherEntryViewModel.VoucherEntryButtonState(binding.scanButton
                .getVisibility(),
                binding.addButton
                    .getVisibility());
        if (binding.scanButton.getVisibility() == View.VISIBLE) {
            binding.scanButton.setVisibility(View.GONE);
        }
        if (binding.addButton.getVisibility() == View.VISIBLE) {
            binding.addButton.setVisibility(View.GONE);
        }
        setInProgress(true);
        return buttonStates;
    }

    @Override
    public void hideProgress(final TicketVoucherEntryViewModel.VoucherEntryButtonState buttonStates) {
        binding.scanButton.setVisibility(buttonStates.CameraButtonVisibility);
        binding.addButton.setVisibility(buttonStates.AddButtonVisibility);
        setInProgress(false);
    }

    /**
     * true locks both text fields and the add button, shows the spinner and disables the controls
     * managed outside this view; false undoes each step.
     */
    private void setInProgress(final boolean show) {
        binding.barcode.setEnabled(!show);
        binding.barcode.setFocusable(!show);
        binding.barcode.setFocusableInTouchMode(!show);
        binding.pin.setEnabled(!show);
        binding.pin.setFocusable(!show);
        binding.pin.setFocusableInTouchMode(!show);
        binding.addButton.setEnabled(!show);
        binding.progress.setVisibility(show ? VISIBLE : GONE);
        // Sets the layout binding variable so expressions in the layout can react to the progress
        // state.
        binding.setProgressBarEnabled(show);

        if(show){
            binding.getViewModel().getUserControlManager().disableControls();
        }
        else{
            binding.getViewModel().getUserControlManager().enableControls();
        }
    }

    @Override
    public boolean isBarcodeFieldFocused() {
        return binding.barcode.isFocused();
    }

    @Override
    public boolean isPinFieldFocused() {
        return binding.pin.isFocused();
    }

    @Override
    public void focusBarcodeField() {
        // Posting delays the focus change until the field's queued work has run. The cursor then
        // goes after the existing text, so for "ABC" the selection is 3.
        binding.barcode.post(new Runnable() {
            @Override
            public void run() {
                binding.barcode.requestFocus();
                binding.barcode.setSelection(binding.barcode.getText().length());
            }
        });


    }

    @Override
    public void focusPinField() {
        // Same deferred focus as the barcode field; the cursor is placed at the end of the current
        // PIN.
        binding.pin.post(new Runnable() {
            @Override
            public void run() {
                binding.pin.requestFocus();
                binding.pin.setSelection(binding.pin.getText().length());
            }
        });

    }

    @Override
    public void clearInputFields() {

        binding.pin.setText("");
        binding.pin.setText("");

        // The view model resets its own state after the text is cleared.
        binding.getViewModel().clear();
    }
}
