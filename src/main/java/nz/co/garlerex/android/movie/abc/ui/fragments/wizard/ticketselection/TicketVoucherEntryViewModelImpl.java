/*
 * View model behind a voucher entry form in ticket selection: it holds bindable barcode and pin
 * fields with validators, checks input, sends voucher validation and removal requests to the
 * voucher service, and keeps the adapter's voucher list, the order's selected tickets and the
 * session's seats in step with the results. Edits to either field flow through an Rx merge that
 * tells the state listener and refreshes the add button. submit runs validate and then
 * requestValidateVoucher, whose promise callbacks either call addVoucher or report the failure and
 * move focus. Each request calls showProgress first and hands the returned state back to
 * hideProgress in its always callback.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredStringValidator;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi.RemoveTicketData;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import unnamed.ExtendedResultCode;
import timber.log.Timber;
import unnamed.StringUtils2;
import unnamed.Voucher;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import io.reactivex.Observable;

public class TicketVoucherEntryViewModelImpl
		extends BaseObservable
		implements TicketVoucherEntryViewModel {

	/**
	 * Two-way bound input fields; their validators and error targets are attached in the
	 * constructor, and validate() fills the matching error field below.
	 */
	public final ValidatedObservableField<String> barcode = new ValidatedObservableField<>();
	public final ValidatedObservableField<String> pin = new ValidatedObservableField<>();

	public final ObservableField<String> barcodeError = new ObservableField<>();
	public final ObservableField<String> pinError = new ObservableField<>();

	/**
	 * Depends only on the barcode, while getAddButtonEnabled also looks at the pin when one is
	 * required.
	 */
	public final ObservableBoolean showAddButton = new ObservableBoolean(false);
	public final ObservableBoolean isVoucherPinRequired = new ObservableBoolean(false);

	private final VoucherSettings voucherSettings;
	private final BarcodeScanner barcodeScanner;
	private final UserControlManager userControlManager;
	final InputFieldManager inputFieldManager;
	final ProgressListener progressListener;
	final IVoucherService voucherService;
	final VoucherResultListener voucherResultListener;
	final StringResources stringResources;
	private final VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener;
	private final OrderState orderState;
	private final SeatingData seatingData;

	/**
	 * Owns the list of added vouchers that isTicketAlreadyAdded scans and that addVoucher and
	 * removeVoucher update.
	 */
	private VoucherRecyclerViewAdapter adapter;

	public TicketVoucherEntryViewModelImpl(
			VoucherSettings voucherSettings,
			ProgressListener progressListener,
			IVoucherService voucherService,
			VoucherResultListener voucherResultListener,
			UserControlManager userControlManager,
			BarcodeScanner barcodeScanner,
			InputFieldManager inputFieldManager,
			StringResources stringResources,
			VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener,
			OrderState orderState, FeeService feeService, SeatingData seatingData, final TicketData ticketData) {
		this.voucherSettings = voucherSettings;
		this.progressListener = progressListener;
		this.voucherService = voucherService;
		this.voucherResultListener = voucherResultListener;
		this.userControlManager = userControlManager;
		this.barcodeScanner = barcodeScanner;
		this.inputFieldManager = inputFieldManager;
		this.stringResources = stringResources;
		this.orderState = orderState;
		this.voucherEntryStateDataChangedListener = voucherEntryStateDataChangedListener;
		this.seatingData = seatingData;

		this.adapter = new VoucherRecyclerViewAdapter(this, orderState, feeService, ticketData);

		this.isVoucherPinRequired.set(voucherSettings.isVoucherPinRequired());

		// The pin gets a validator and an error target only when the settings require a pin;
		// validate() never consults pin otherwise.
		if (isVoucherPinRequired.get()) {
			this.pin.errorDisplay = pinError;
			this.pin.validators.add(
					new RequiredStringValidator(stringResources.getString(R.string.popup_voucher_pin_mandatory)));
		}

		this.barcode.errorDisplay = barcodeError;
		this.barcode.validators.add(
				new RequiredStringValidator(stringResources.getString(R.string.popup_voucher_barcode_mandatory)));

		// React to changes of either the barcode or the pin field
		Observable.merge(RxHelperKt.toRx(barcode), RxHelperKt.toRx(pin))
				.subscribe(str -> {
					handleVoucherEntryStateChanged();

					// With barcode "A1" and an empty pin, showAddButton becomes true even if a pin
					// is required. Notifying addButtonEnabled makes bindings re-read
					// getAddButtonEnabled, which would then return false.
					showAddButton.set(!StringUtils2.isNullOrEmpty(barcode.get()));
					notifyPropertyChanged(BR.addButtonEnabled);
				});
	}

	public void submit() {
		Timber.d("On Click called to Add item %s %s", barcode.get(), pin.get());

		// When both fields fail, focus goes to the barcode, as for a bad barcode alone.
		switch (validate()) {
			case Valid:
				Timber.d("Calling requestValidateVoucher to validate the barcode " + barcode.get() + " " + pin.get());
				requestValidateVoucher(barcode.get(), pin.get());
				break;
			case Invalid_Barcode_And_Pin:
				inputFieldManager.focusBarcodeField();
				break;
			case Invalid_Barcode:
				inputFieldManager.focusBarcodeField();
				break;
			case Invalid_Pin:
				inputFieldManager.focusPinField();
				break;
		}
	}

	public VoucherValidationResult validate() {
		// Running pin.validate here alongside barcode fills both error displays in one pass. If
		// the barcode is valid, && stops before the pin, and the checks below decide.
		if (!barcode.validate() && isVoucherPinRequired.get() && !pin.validate()) {
			return VoucherValidationResult.Invalid_Barcode_And_Pin;
		}

		if (!barcode.validate()) {
			return VoucherValidationResult.Invalid_Barcode;
		}

		if (isVoucherPinRequired.get() && !pin.validate()) {
			return VoucherValidationResult.Invalid_Pin;
		}

		return VoucherValidationResult.Valid;
	}

	public void openBarcodeScanner() {
		barcodeScanner.openBarcodeScanner();
	}

	@Override
	public boolean getAddButtonEnabled() {
		// True only with a non-empty barcode and, when a pin is required, a non-empty pin. For
		// example, barcode "A1" with pin "" gives false if a pin is required and true if not.
		return ((!isVoucherPinRequired.get() || !TextUtils.isEmpty(pin.get())) && !TextUtils.isEmpty(barcode.get()));
	}

	@Override
	public VoucherRecyclerViewAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void requestValidateVoucher(final String barcode, final String pin) {
		// The returned state must reach hideProgress, which the always callback below does.
		final VoucherEntryButtonState voucherEntryButtonState = progressListener.showProgress();

		voucherService.validateVoucher(barcode, pin).done(new DoneCallback<Voucher>() {

			@Override
			public void onDone(Voucher voucher) {

				// The duplicate check uses the barcode returned by the service, not the typed one.
				// A duplicate is reported as invalid and the input fields are kept.
				if (isTicketAlreadyAdded(voucher.Barcode)) {
					String errorMessage = stringResources.getString(R.string.payment_already_voucher_added);
					voucherResultListener.handleInvalidVoucherResult(errorMessage);
					return;
				}
				// The voucher is recorded before the fields are cleared. clearInputFields also
				// tells the state listener.
				addVoucher(voucher, pin);
				clearInputFields();
			}
		}).fail(new FailCallback<String>() {

			@Override
			public void onFail(String errorMessage) {

				// A typed barcode that is already in the list replaces the service's message with
				// the duplicate message.
				if (isTicketAlreadyAdded(barcode)) {
					errorMessage = stringResources.getString(R.string.payment_already_voucher_added);
				}

				voucherResultListener.handleInvalidVoucherResult(errorMessage);

				// Focus is chosen by comparing message text. A message replaced by the duplicate
				// text never matches a pin error, so focus goes to the barcode.
				if (isInvalidPinError(errorMessage)) {
					inputFieldManager.focusPinField();
				} else {
					inputFieldManager.focusBarcodeField();
				}
			}
		}).always(new AlwaysCallback<Voucher, String>() {

			@Override
			public void onAlways(Promise.State state, Voucher resolved, String rejected) {
				// Runs after either done or fail, so progress is hidden whatever the outcome.
				progressListener.hideProgress(voucherEntryButtonState);
			}
		});
	}

	@Override
	public void requestRemoveVoucher(final Voucher voucher) {
		final VoucherEntryButtonState voucherEntryButtonState = progressListener.showProgress();

		voucherService.removeVoucher(voucher).done(new DoneCallback<RemoveTicketData>() {

			@Override
			public void onDone(RemoveTicketData removeTicketData) {
				// Removes the ticket the service returned, not the voucher argument.
				removeVoucher(removeTicketData.ticket);
			}
		}).fail(new FailCallback<TaskSuccessState>() {

			@Override
			public void onFail(TaskSuccessState taskSuccessState) {
				// Only a network error keeps the voucher and reports the failure. Server errors,
				// bad data and Finished remove it locally BaseObservable if removal had succeeded. Any other
				// state leaves the list unchanged.
				switch (taskSuccessState) {

					case FailedNetworkError:
						voucherResultListener.handleRemoveVoucherFailed(
								voucherService.getErrorMessage(taskSuccessState));
						break;

					case FailedServerError:
					case FailedBadData:
					case Finished:
						// These states drop the original voucher argument locally. States not
						// listed, other than the network error, change nothing.
						removeVoucher(voucher);
						break;
				}
			}

		}).always(new AlwaysCallback<RemoveTicketData, TaskSuccessState>() {

			@Override
			public void onAlways(Promise.State state, RemoveTicketData removeTicketData, TaskSuccessState rejected) {
				progressListener.hideProgress(voucherEntryButtonState);
			}
		});
	}

	@Override
	public void restoreVoucherEntryState(VoucherEntryStateData voucherEntryStateData) {
		// A null state leaves the fields as they are. Pin values and pin focus are restored only
		// when a pin is required.
		if (voucherEntryStateData != null) {
			barcode.set(voucherEntryStateData.barcode);
			barcodeError.set(voucherEntryStateData.barcodeError);

			if (voucherEntryStateData.isBarcodeFieldFocused) {
				inputFieldManager.focusBarcodeField();
			}

			if (isVoucherPinRequired.get()) {
				pin.set(voucherEntryStateData.pin);
				pinError.set(voucherEntryStateData.pinError);

				if (voucherEntryStateData.isPinFieldFocused) {
					inputFieldManager.focusPinField();
				}
			}
		}
	}

	@Override
	public void clear() {
		// Sets the bound fields directly, unlike clearInputFields, which goes through the input
		// field manager and then notifies the state listener.
		barcode.set("");
		pin.set("");
	}

	@Override
	public VoucherEntryStateData getVoucherEntryStateData() {
		// Arguments follow the order barcode, barcode focus, barcode error, pin, pin focus, pin
		// error; restoreVoucherEntryState reads them back.
		return new VoucherEntryStateData(barcode.get(),
										 inputFieldManager.isBarcodeFieldFocused(),
										 barcodeError.get(),
										 pin.get(),
										 inputFieldManager.isPinFieldFocused(),
										 pinError.get());
	}

	@Override
	public void reloadVouchers() {
		adapter.reloadVoucherList();
	}

	/**
	 * The adapter is updated first. The voucher is then added to the selected tickets with its pin
	 * and the current indexing session id, seats for that session are reset because the ticket set
	 * changed, and finally the listener confirms.
	 */
	final void addVoucher(Voucher voucher, String voucherPin) {
		adapter.addVoucher(voucher);

		((SelectedTickets)orderState.getSelectedTickets().getValue()).addVoucher(voucher, voucherPin, orderState.getIndexingSessionId().getValue());

		seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());

		voucherResultListener.confirmVoucherAddition(voucher, voucherPin);
	}

	/**
	 * Mirrors addVoucher, and also clears the selected seats so no seat choice outlives the
	 * changed ticket set.
	 */
	final void removeVoucher(Voucher voucher) {
		adapter.removeVoucher(voucher);

		((SelectedTickets)orderState.getSelectedTickets().getValue()).removeTicket(voucher);

		seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());

		((SelectedSeats)orderState.getSelectedSeats().getValue()).setSelectedSeats(null);

		voucherResultListener.confirmVoucherRemoval(voucher);
	}

	final void clearInputFields() {
		inputFieldManager.clearInputFields();
		handleVoucherEntryStateChanged();
	}

	public void handleVoucherEntryStateChanged() {
		voucherEntryStateDataChangedListener.onVoucherEntryStateDataChanged();
	}

	/**
	 * errorMessage must be non-null, since equals is called on it. Only exact matches with the
	 * pin-required or pin-incorrect messages count.
	 */
	public boolean isInvalidPinError(String errorMessage) {
		return errorMessage.equals(voucherService.getErrorMessage(ExtendedResultCode.VoucherPinRequired))
				|| errorMessage.equals((voucherService.getErrorMessage(ExtendedResultCode.VoucherPinIncorrect)));
	}

	/**
	 * A null list counts BaseObservable no vouchers. Each stored voucher needs a non-null Barcode, or the
	 * comparison throws.
	 */
	public boolean isTicketAlreadyAdded(String barcode) {
		// The list is fetched from the adapter twice, once for the null check and once for the
		// loop. The first matching barcode returns true.
		if (getVoucherTickets() != null) {
			for (Voucher selectedTicket : getVoucherTickets()) {

				if (selectedTicket.Barcode.equals(barcode)) {
					return true;
				}
			}
		}
		return false;
	}

	public List<Voucher> getVoucherTickets() {
		// Returns the adapter's list as it is given, so callers and the adapter see the same list
		// object.
		return adapter.getVoucherList();
	}

	public void setVoucherTickets(List<Voucher> voucherTickets) {
		adapter.setVoucherList(voucherTickets);
	}

	@Override
	public int getPinMaxLength() {
		// Both limits come straight from the voucher settings on each call.
		return voucherSettings.getVoucherPinMaxLength();
	}

	@Override
	public int getVoucherMaxLength() {
		return voucherSettings.getVoucherMaxLength();
	}

	public UserControlManager getUserControlManager() {
		return userControlManager;
	}

	/**
	 * Result of validate(), which submit maps to a request or to focusing a field.
	 */
	public enum VoucherValidationResult {
		Valid,
		Invalid_Barcode,
		Invalid_Pin,
		Invalid_Barcode_And_Pin
	}

	/** The controls outside the entry (the rest of the ticket list), locked while a request runs. */
	public interface UserControlManager {
		void enableControls();

		void disableControls();
	}

	/**
	 * Implemented by the view. Focus moves after validation or request failures, focus state is
	 * read when the entry state is saved, and clearInputFields runs after a voucher is added.
	 */
	public interface InputFieldManager {
		void focusBarcodeField();

		void focusPinField();

		boolean isBarcodeFieldFocused();

		boolean isPinFieldFocused();

		void clearInputFields();
	}

	/**
	 * showProgress returns a button state that must be passed back unchanged to hideProgress when
	 * the request ends.
	 */
	public interface ProgressListener {
		VoucherEntryButtonState showProgress();

		void hideProgress(VoucherEntryButtonState voucherEntryButtonState);
	}

	/**
	 * Receives the outcome of each request: invalid and failed-removal messages, or a confirmation
	 * after the lists and seats are updated.
	 */
	public interface VoucherResultListener {
		void handleInvalidVoucherResult(String message);

		void handleRemoveVoucherFailed(String errorMessage);

		void confirmVoucherAddition(Voucher voucher, String voucherPin);

		void confirmVoucherRemoval(Voucher voucher);
	}
}
