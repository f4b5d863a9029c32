/*
 * Drives the payment step of ticket booking. It builds a list of rows: customer details, saved
 * cards, a section heading and one view model per allowed payment option. It tracks the selected
 * option and the payments approved so far, then checks out once the approved amounts cover the
 * order total. payNow chains small RxJava sources declared in sibling classes: add the payment,
 * check the outstanding balance, then check out. The approved list is shared state; those sources
 * read and mutate it through the internal members. Errors are routed to alert dialogs, and each
 * error handler sets showPaymentRetryOptions, which also swaps the pay button label.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.databinding.ObservableBoolean
import android.os.Bundle
import com.android.volley.VolleyError
import com.google.inject.Inject
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.androidpay.AndroidPay
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogManager
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassService
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayProvider
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import nz.co.garlerex.android.movie.abc.utils.toRx
import android.databinding.BaseObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import timber.log.Timber
import android.databinding.ObservableArrayList
import io.reactivex.subjects.PublishSubject
import unnamed.ResultCode
import io.reactivex.Single
import unnamed.UnsupportedPaymentTypeException
import io.reactivex.rxkotlin.subscribeBy

/**
 * Implements IPaymentOptionsListViewModel as a data-binding observable. Most collaborators are
 * internal so the helper sources and consumers in this package can reach them.
 */
open class PaymentOptionsListViewModel @Inject constructor(
		internal val customerDetailViewModel: ICustomerDetailViewModel,
		private val loyaltyService: LoyaltyService,
		private val loyaltySettings: LoyaltySettings,
		internal val paymentService: IPaymentService,
		private val androidPay: AndroidPay,
		private val masterPass: IMasterPass,
		private val orderPricing: OrderPricing,
		internal val orderState: OrderState,
		internal val orderStateService: IOrderStateService,
		private val paymentSettings: PaymentSettings,
		internal val stringResources: StringResources,
		private val bookingService: BookingService,
		private val bookingDisplayData: IBookingDisplayData,
		internal val stateMachineActions: IStateMachineActions,
		private val giftCardService: GiftCardService,
		internal val navigationController: INavigationController,
		internal val errorPresenter: IErrorPresenter,
		private val titleManager: ITitleManager,
		private val uiFlowSettings: UiFlowSettings,
		private val alertDialogManager: AlertDialogManager,
		private val masterPassService: IMasterPassService,
		internal val androidPayProvider: AndroidPayProvider,
		internal val connectivitySettings: ConnectivitySettings)
	: BaseObservable(), IPaymentOptionsListViewModel {

	companion object {

		/**
		 * Bundle key for the identifier of the selected option row; the value is null when nothing
		 * is selected.
		 */
		private const val STATE_SELECTED_PAYMENT = "state-selected-payment"
		/**
		 * Bundle key for the parcelable list of approved partial payments.
		 */
		private const val STATE_APPROVED_PAYMENT_METHODS = "state-approved-payment-methods"
	}

	/**
	 * Raised by the outstanding balance check when the approved payments leave money still to pay;
	 * it ends payNow's chain before checkout.
	 */
	internal class InsufficientFundsException : Exception()

	/**
	 * Replaced on every bindSelectionEvents call; disposing the old set first keeps a row from
	 * being subscribed twice.
	 */
	private var selectionEventHandlers: CompositeDisposable? = null
	/**
	 * Holds at most the currently selected option's validity subscription and is rebuilt on each
	 * selection.
	 */
	private var validationHandlers: CompositeDisposable? = null

	/**
	 * Mixed row list: section view models, the heading and IPaymentOptionViewModel rows. Code that
	 * needs options filters by type instead of relying on positions.
	 */
	override val rowModels = ObservableArrayList<Any>()
	override val paymentFormIsPreparing = ObservableBoolean(true)
	override val paymentFormIsValid = ObservableBoolean(false)
	override val paymentFormIsProcessing = ObservableBoolean(false)
	/**
	 * Payments accepted so far in this attempt; their amounts are subtracted in
	 * outstandingBalanceCents and they are sent together at checkout.
	 */
	override val approvedPartialPaymentMethods = ObservableArrayList<PartialPayment>()
	override val presentWebPaymentEvent = PublishSubject.create<String>()
	override val selectionChangedEvent = PublishSubject.create<PaymentOptionSelectionState>()
	override val payButtonLabel = ObservableField<String>()
	/**
	 * Set to true by every error handler below; the init subscription relabels the pay button
	 * whenever it changes.
	 */
	override val showPaymentRetryOptions = ObservableBoolean(false)
	override val termsAndConditionsAccepted = ObservableBoolean()
	override val termsAndConditionsRequired = ObservableBoolean()

	// auxiliary value to present exceptions and fails
	private val paymentErrorHandling : (Throwable) -> Unit = PaymentErrorHandling(this)

	/**
	 * Order total minus the sum of approved amounts, in cents. Example: a total of 2500 with one
	 * approved gift card of 1000 gives 1500; with nothing approved it gives the full 2500.
	 */
	internal val outstandingBalanceCents: Int get() {
		val orderTotalCents = orderPricing.orderTotalInCentsIncludingFee.toInt()

		val approvedAmountCents = approvedPartialPaymentMethods.fold(0) {
			sum , payment -> sum + payment.amountInCents
		}
		return orderTotalCents - approvedAmountCents
	}

	private val isPartialPaymentAvailable: Boolean
		get() {
			return paymentSettings.paymentMethod != PaymentMethod.WEB
		}

	/**
	 * Credit card is offered only for the CREDIT or WEB payment method, and only when there is
	 * something to pay.
	 */
	private val isCreditCardAllowed: Boolean get() {
		val paymentMethod = paymentSettings.paymentMethod
		val isCreditOrWebPayment = paymentMethod == PaymentMethod.CREDIT
				|| paymentMethod == PaymentMethod.WEB

		return isCreditOrWebPayment
				&& orderPricing.orderTotalInCentsIncludingFee > 0L
	}

	/**
	 * Requires loyalty to be enabled, a logged-in member whose GiftCard flag is true and whose
	 * gift card balance is above zero, and a positive total. A null member falls back through the
	 * elvis defaults to false.
	 */
	private val isLoyaltyCardAllowed: Boolean get() {
		val isMemberHasCardAndBalance = loyaltyService.isMemberLoggedIn
				&& loyaltyService.loyaltyMember?.GiftCard ?: false
				&& loyaltyService.loyaltyMember?.GiftCardBalance ?: 0.0 > 0.0

		return loyaltySettings.loyaltyEnabled
				&& isMemberHasCardAndBalance
				&& orderPricing.orderTotalInCentsIncludingFee > 0
	}

	/**
	 * Each guard returns false early: the loyalty or points setting is off, there is no member or
	 * default balance, there are no points, or the redemption rate is null or not positive. Only
	 * then does a non-zero total allow points.
	 */
	private val isPayWithPointsAllowed: Boolean get() {
		if (!loyaltySettings.loyaltyEnabled || !paymentSettings.isLoyaltyPointPaymentEnabled) {
			return false
		}

		val loyaltyMember= loyaltyService.loyaltyMember
		val memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember?.BalanceList)

		if (loyaltyMember == null || memberBalance == null) {
			return false
		}

		if (memberBalance.pointsRemaining == 0.0
				|| memberBalance.redemptionRate ?: 0f <= 0f){
			return false
		}

		return orderPricing.orderTotalInCentsIncludingFee != 0L
	}

	/**
	 * Gift card entry depends only on the setting and a positive total, not on loyalty login.
	 */
	private val isGiftCardAllowed: Boolean get() {
			return paymentSettings.isGiftCardPaymentEnabled
					&& orderPricing.orderTotalInCentsIncludingFee > 0L
		}

	/**
	 * These subscriptions are made at construction, before create runs. An edit request on the
	 * customer details opens the edit screen, and any change of the retry flag recomputes the pay
	 * button label.
	 */
	init {
		customerDetailViewModel.customerDetailsEditEvent.subscribe(PaymentOptionsListViewModelCustomerDetailConsumer(this))
		showPaymentRetryOptions.toRx().subscribe(PaymentOptionsListViewModelPayButtonConsumer(this))
		titleManager.displayTitle(stringResources.getString(R.string.booking_screen_title))
	}

	/**
	 * The label is set first so it is present before the possibly asynchronous page loading
	 * starts.
	 */
	override fun create(state: Bundle?) {
		refreshPayButtonLabel()
		initialSetup(state)
	}

	override fun start() {
		customerDetailViewModel.configure()
	}

	/**
	 * Stores the identifier rather than the row, because rows are recreated on restore and matched
	 * back by identifier.
	 */
	override fun saveInstanceState(outState: Bundle) {
		with(outState) {
			putString(STATE_SELECTED_PAYMENT, getSelectedOption()?.identifier)
			putParcelableArrayList(STATE_APPROVED_PAYMENT_METHODS, approvedPartialPaymentMethods)
		}
	}

	/**
	 * Selection can only find rows already in rowModels, so this has an effect only once the
	 * option rows have been built. A null bundle means a fresh start and leaves everything
	 * untouched.
	 */
	internal fun restoreInstanceState(state: Bundle?) {
		if (state == null) {
			return
		}

		val selectedPaymentTag = state.getString(STATE_SELECTED_PAYMENT)
		val approvedMethods = state.getParcelableArrayList<PartialPayment>(STATE_APPROVED_PAYMENT_METHODS)

		rowModels
				.filterIsInstance<PaymentOptionViewModel>()
				.firstOrNull { it.identifier == selectedPaymentTag }
				?.let { it.select() }

		// saveInstanceState always writes this key, so a bundle saved by this class carries the
		// list; a bundle without it makes the !! throw.
		approvedPartialPaymentMethods.addAll(approvedMethods!!)

		// Restored approvals may rule out some options, so enablement and selection are
		// re-evaluated against them.
		updatePaymentOptionsForApprovedPaymentMethods()
	}

	/**
	 * Priority: the retry label whenever the retry flag is set; otherwise the credit card label
	 * for a positive total and the no-card label for a zero total.
	 */
	internal fun refreshPayButtonLabel() {
		if (showPaymentRetryOptions.get()) {
			payButtonLabel.set(stringResources.getString(R.string.button_booking_confirm_retry_credit_card))
		} else {
			payButtonLabel.set(
					if (orderPricing.orderTotalInCentsIncludingFee > 0) {
						stringResources.getString(R.string.button_booking_confirm_credit_card)
					} else {
						stringResources.getString(R.string.button_booking_confirm_without_credit_card)
					})
		}
	}

	/**
	 * Maps each GiftCardException reason to a message that includes the card number; any other
	 * reason gets a generic failure text without the number. The dialog is subscribed only to show
	 * it, and its result is ignored.
	 */
	internal fun handleGiftcardException(ex: GiftCardException) {
		showPaymentRetryOptions.set(true)

		val giftCardTitle = stringResources.getString(R.string.generic_unknown_api_error_title)
		val message = when (ex.reason) {
			GiftCardException.Reason.INVALID -> {
				stringResources.getString(R.string.giftcard_not_recognised, ex.cardNumber)
			}
			GiftCardException.Reason.EMPTY -> stringResources.getString(R.string.giftcard_no_balance, ex.cardNumber)
			GiftCardException.Reason.EXPIRED -> stringResources.getString(R.string.giftcard_card_expired, ex.cardNumber)
			GiftCardException.Reason.ALREADY_ADDED -> {
				stringResources.getString(R.string.giftcard_card_already_added, ex.cardNumber)
			}
			else -> stringResources.getString(R.string.giftcard_failed_to_add)
		}

		alertDialogManager.showAlertDialog(
				giftCardTitle,
				message,
				stringResources.getString(R.string.ok)
		).subscribe()
	}

	/**
	 * Declined and post-charge alerts receive paymentErrorCode, while the unexpected-error alerts
	 * receive errorCode. The retry flag is set after whichever alert was chosen.
	 */
	internal fun handleConnectPaymentException(paymentException: PaymentException) {

		Timber.d(paymentException, "Connect payemnt exception")

		val code = paymentException.paymentErrorCode
		val paymentMessage = paymentException.message
		val errorCode = paymentException.errorCode

		when (paymentException.reason) {
			PaymentException.Reason.UNEXPECTED_ERROR -> showUnexpectedErrorAlert(errorCode, paymentMessage)
			PaymentException.Reason.PAYMENT_DECLINED -> showPaymentDeclinedErrorAlert(code, paymentMessage)
			PaymentException.Reason.WEB_PAYMENT_MODULE_METHOD_NOT_SET -> showUnexpectedErrorAlert(errorCode, paymentMessage)
			PaymentException.Reason.POST_CHARGE_ERROR -> showPostChargeErrorAlert(code, paymentMessage)
			else -> showUnknownErrorAlert()
		}

		showPaymentRetryOptions.set(true)
	}

	/**
	 * Only a VolleyError that TaskSuccessState classifies as a network failure gets the network
	 * alert; every other error, Volley or not, gets the generic payment-problem alert.
	 */
	internal fun handleGeneralErrror(throwable: Throwable) {
        if (throwable is VolleyError) {
            when (TaskSuccessState.from(throwable)) {
                TaskSuccessState.FailedNetworkError -> showNetworkErrorAlert()
                else -> showUnknownErrorAlert()
            }
        } else {
            showUnknownErrorAlert()
        }
		showPaymentRetryOptions.set(true)
	}

	// region -> Confirm page error alerts

	private fun showUnknownErrorAlert(message: String? = null) {
		// A null message falls back to the generic payment-problem text.
		val errorTitle = stringResources.getString(R.string.generic_unknown_api_error_title)
		val errorMessage = message
				?: stringResources.getString(R.string.booking_error_payment_problem)

		alertDialogManager.showAlertDialog(
				errorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).subscribe()
	}

	private fun showUnexpectedErrorAlert(resultCode: ResultCode?, message: String? = null) {
		val errorTitle = stringResources.getString(R.string.generic_unknown_api_error_title)
		val baseMessage = stringResources.getString(R.string.booking_error_payment_problem)

		// The server message is added on its own line only when it is not blank; otherwise the
		// base text is shown alone.
		val errorMessage = buildString {
			append(baseMessage)
			if (!message.isNullOrBlank()) {
				append("\n")
				append(message)
			}
		}

		alertDialogManager.showAlertDialog(
				errorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).subscribe()
	}

	/**
	 * Builds lines in order: the declined text, "Result Code: X" when a code is present, then the
	 * message. Example: code X1 and message M give three lines joined by single newlines.
	 */
	private fun showPaymentDeclinedErrorAlert(paymentCode: String?, paymentMessage: String?) {
		val unknownWebPaymentErrorTitle = stringResources.getString(R.string.payment_declined_title)
		val declinedFormattedString = stringResources.getString(R.string.payment_declined_with_code_formatted)

		val errorDetailList = mutableListOf<String>(declinedFormattedString)
		if (!paymentCode.isNullOrBlank()) {
			errorDetailList.add("Result Code: $paymentCode")
		}
		if (!paymentMessage.isNullOrBlank()) {
			errorDetailList.add(paymentMessage!!)
		}

		val errorMessage = errorDetailList.joinToString("\n")

		alertDialogManager.showAlertDialog(
				unknownWebPaymentErrorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).subscribe()
	}

	/**
	 * Same parts as the declined alert, but joined with blank lines. PostChargeErrorAlertAction
	 * runs through doFinally once the dialog stream ends, whether the user dismissed it or it
	 * failed.
	 */
	private fun showPostChargeErrorAlert(paymentCode: String?, paymentMessage: String?) {
		val unknownWebPaymentErrorTitle = stringResources.getString(R.string.payment_declined_title)
		val declinedFormattedString = stringResources.getString(R.string.payment_declined_with_code_formatted)

		val errorDetailList = mutableListOf<String>(declinedFormattedString)
		val errorDetailStringBuilder = arrayListOf<String>()
		if (!paymentCode.isNullOrBlank()) {
			errorDetailList.add("Result Code: $paymentCode")
		}
		if (!paymentMessage.isNullOrBlank()) {
			errorDetailList.add(paymentMessage!!)
		}
		if (!errorDetailStringBuilder.isEmpty()) {
			errorDetailList.add(errorDetailStringBuilder.joinToString("\n"))
		}

		val errorMessage = errorDetailList.joinToString("\n\n")

		alertDialogManager.showAlertDialog(
				unknownWebPaymentErrorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		)
				.doFinally(PostChargeErrorAlertAction(this))
				.subscribe()
	}

	private fun showNetworkErrorAlert() {
		val errorTitle = stringResources.getString(R.string.generic_network_title)
		val errorMessage = stringResources.getString(R.string.generic_network_body)

		alertDialogManager.showAlertDialog(
				errorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).subscribe()
	}

	private fun showUserCancelledExternalPaymentAlert() {
		val errorTitle = stringResources.getString(R.string.webpayment_incomplete_alert_title)
		val errorMessage = stringResources.getString(R.string.webpayment_incomplete_alert_body)

		// delay shifts only the dialog stream's result signal by 200 ms; the subscribe call itself
		// happens at once.
		alertDialogManager.showAlertDialog(
				errorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).delay(200L, TimeUnit.MILLISECONDS).subscribe()
	}

	internal fun showWebPaymentFailedErrorAlert() {
		val errorTitle = stringResources.getString(R.string.not_completed_title)
		val errorMessage = stringResources.getString(R.string.not_completed_body)

		alertDialogManager.showAlertDialog(
				errorTitle,
				errorMessage,
				stringResources.getString(R.string.ok)
		).delay(200L, TimeUnit.MILLISECONDS).subscribe()
	}

	// endregion

	override fun payNow() {
		// Returns without feedback while required terms are unaccepted, so the button binding is
		// expected to reflect this state.
		if (termsAndConditionsRequired.get() && !termsAndConditionsAccepted.get()) {
			return
		}

		// Nothing to pay? Then proceed straight to checkout.
		if (orderPricing.orderTotalInCentsIncludingFee == 0L) {
			proceedWithoutPaymentMethods()
			return
		}

		// With nothing selected there is nothing to pay with, and the tap is ignored.
		val paymentOption = getSelectedOption() ?: return

		// Android Pay is handled before paymentInfo is read, since its payment details come from
		// androidPayProvider.
		if (paymentOption is IAndroidPayPaymentOptionViewModel) {
			proceedWithAndroidPay()
			return
		}

		// An option whose form has produced no payment info ends the tap here, before the
		// processing flag is set.
		val paymentInfo = paymentOption.paymentInfo ?: return

		// Set before any async work; removePartialPayment refuses changes while this is true.
		paymentFormIsProcessing.set(true)

		// Web payments are not approved locally. Their Single is built from PayNowSource, success
		// goes to PayNowPresentWebPaymentAction and failures go to the shared error handling.
		if (paymentInfo is WebPartialPayment) {
			val webPaymentSingle = PayNowSource(this, paymentInfo)
			Single.create(webPaymentSingle).subscribeBy(
					paymentErrorHandling,
					PayNowPresentWebPaymentAction(this)
			)
		} else {
			// Each branch returns a Completable whose work runs only on subscription. An option
			// type not listed here throws from payNow itself rather than through the error
			// handler.
			val paymentMethod: Completable =  when (paymentOption.type) {
				PaymentOptionType.SAVED_CARD -> addCardWalletCardPayment(paymentInfo)
				PaymentOptionType.CREDIT_DEBIT -> addCreditCardPayment(paymentInfo)
				PaymentOptionType.LOYALTY_POINTS -> addLoyaltyPointsPayment(paymentInfo)
				PaymentOptionType.GIFT_CARD -> addGiftCardPayment(paymentInfo)
				PaymentOptionType.LOYALTY_GIFT_CARD ->  addLoyaltyGiftCardPayment(paymentInfo)
				else -> throw UnsupportedPaymentTypeException("Payment type ${paymentOption.type} not supported")
			}

			// Add, then require a zero balance, then check out. Example: total 3000 and gift card
			// balance 1200 approve 1200, leaving 1800, so the check fails and the user can add
			// another option; a credit card then takes 1800, the balance becomes 0 and checkout
			// runs.
			paymentMethod
					.andThen(checkOutstandingBalance(paymentInfo))
					.andThen(checkoutWithApprovedPaymentMethods())
					.subscribeBy(paymentErrorHandling, PayNowBookingHandler(this, paymentOption))
		}
	}

	/**
	 * Checks out with whatever is already approved, which is normally nothing when the total is
	 * zero.
	 */
	private fun proceedWithoutPaymentMethods() {
		paymentFormIsProcessing.set(true)
		checkoutWithApprovedPaymentMethods().subscribeBy(
				paymentErrorHandling, ProceedWithoutPaymentMethodsHandler(this)
		)
	}

	// region -> Android Pay

	private fun proceedWithAndroidPay() {
		// The readiness check feeds ProceedWithAndroidPayFunction, whose result feeds the booking
		// step. Any failure along the chain reaches the shared error handling.
		paymentFormIsProcessing.set(true)
		androidPayProvider.isReadyToPay()
				.flatMap(ProceedWithAndroidPayFunction(this))
				.flatMap(AndroidPayBookingFunction(this))
				.subscribeBy(paymentErrorHandling, ProceedWithAndroidPayCompletionHandler(this))
	}

    // endregion

	override fun handleExternalPaymentCompletion(result: WebPaymentActivity.Result) {

		// A reported error or a missing return URL both count as failure. Only the Interrupted
		// error shows the user-cancelled alert, and processing is cleared so the form can be used
		// again.
		if (result.error != null || result.returnUrl == null) {
			when (result.error) {
				WebPaymentActivity.Result.Error.Interrupted -> showUserCancelledExternalPaymentAlert()
				else -> showWebPaymentFailedErrorAlert()
			}

			paymentFormIsProcessing.set(false)
			return
		}

		val selectedPaymentOption = getSelectedOption()

		// The selected option decides how to finish: Masterpass finishes with the return URL, and
		// every other option asks paymentService to finish.
		val finishPayment = if (selectedPaymentOption is IMasterpassPaymentOptionViewModel) {
            masterPassService.finishRedirectPayment(result.returnUrl)
        } else {
            paymentService.finishExternalPayment()
        }

		finishPayment
				.then(ExternalPaymentDoneCallback(this))
				.fail(ExternalPaymentFailCallback(this))
	}

	/**
	 * Back is consumed only while approvals exist, and then only to ask whether to clear them;
	 * otherwise the caller handles navigation.
	 */
	override fun goBack(): Boolean {
		// We only handle going back if we have approved payment methods (partial payments)
		return if (approvedPartialPaymentMethods.isEmpty()) {
			false
		} else {
			clearPaymentForm()
			true
		}
	}

	override fun clearPaymentForm() {
		val title = stringResources.getString(R.string.booking_screen_remove_confirmation_title)
		// The plural form follows the number of approved payments, so one approval and several
		// approvals read differently.
		val message = stringResources.getPluralString(
				R.plurals.booking_screen_remove_confirmation_message,
				approvedPartialPaymentMethods.size
		)

		// Offers OK and Cancel; the outcome is handled by ClearPaymentFormResultHandler and errors
		// by ClearPaymentFormErrorHandler.
		alertDialogManager.showAlertDialog(
				title,
				message,
				stringResources.getString(R.string.ok_ok),
				stringResources.getString(R.string.cancel_cancel)
		).subscribeBy(ClearPaymentFormErrorHandler(), ClearPaymentFormResultHandler(this))
	}

	override fun termsClicked() {
		val tcUrl = uiFlowSettings.paymentTermsAndConditionsURL

		// A null or blank URL makes the terms link do nothing.
		if (!tcUrl.isNullOrBlank()) {
			navigationController.showWebView(tcUrl)
		}
	}

	override fun removePartialPayment(partialPayment: PartialPayment) {
		// Approvals cannot change while a payment is in flight.
		if (paymentFormIsProcessing.get()) {
			return
		}

		approvedPartialPaymentMethods.remove(partialPayment)
		// Removing an approval can re-enable options it had ruled out.
		updatePaymentOptionsForApprovedPaymentMethods()
	}

	private fun <T: IPaymentOptionViewModel> unlockPaymentMethod(paymentOptionClass: Class<T>) {
		rowModels
                .filter { paymentOptionClass.isInstance(it) }
                .forEach { (it as IPaymentOptionViewModel).optionIsEnabled.set(true)
		}
	}

	/**
	 * Order matters: the terms flag must be set before the pay gate reads it. A zero total marks
	 * the form valid at once, since no option needs to validate.
	 */
	private fun initialSetup(state: Bundle?) {
		setupTnC()

		loadPageData(state)

		// If there is nothing to pay, go ahead and mark the
		// form as valid, as we are ready to proceed.
		if (orderPricing.orderTotalInCentsIncludingFee == 0L) {
			paymentFormIsValid.set(true)
		}
	}

	/**
	 * Steps run strictly one after another, because andThen subscribes each only after the
	 * previous completes. The restore step receives the saved bundle so it can run after the rows
	 * exist.
	 */
	private fun loadPageData(state: Bundle?) {
		setupAndAppendCustomerDetailsSection()
				.andThen(setupAndAppendExistingCardsSection())
				.andThen(LoadPageDataSetupSource(this))
				.andThen(LoadPageDataRestoreSource(this, state))
				.subscribe(LoadPageDataCompleteAction(this))
	}

	private fun setupTnC() {
		// The required flag is only ever raised here; when terms are not used it stays at its
		// default of false.
		if (uiFlowSettings.isTermsAndConditionsUsed) {
			val terms = uiFlowSettings.isTermsAndConditionsUsed
			termsAndConditionsRequired.set(terms)
		}
	}

	private fun setupAndAppendCustomerDetailsSection() = Completable.create(CustomerDetailsSectionSource(this))

	private fun setupAndAppendExistingCardsSection(): Completable {

		// Saved cards need a logged-in member, something to pay, loyalty and the card wallet all
		// enabled; otherwise the step completes at once and adds nothing.
		return if (loyaltyService.isMemberLoggedIn
				&& orderPricing.orderTotalInCentsIncludingFee > 0L
				&& loyaltySettings.loyaltyEnabled
				&& loyaltySettings.cardWalletEnabled)
			Completable.create(ExistingCardsSubscribe(this))
		else Completable.complete()
	}

	/**
	 * Options are appended in a fixed order after the heading, each instance fetched from the
	 * injector. The heading alone is never shown: with no allowed option the list has size 1 and
	 * nothing is added to rowModels.
	 */
	internal fun setupAndAppendPaymentOptionsSection() {
		val paymentOptions = ArrayList<Any>()

		val paymentOptionsSectionHeading = SectionHeadingRowViewModel().apply {
			title.set(stringResources.getString(R.string.payment_options_subtitle_text))
		}
		paymentOptions.add(paymentOptionsSectionHeading)

		if (androidPay.isAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(IAndroidPayPaymentOptionViewModel::class.java))
		}

		if (masterPass.isAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(IMasterpassPaymentOptionViewModel::class.java))
		}

		// Credit card is only used when the payment type is Credit or Web
		if (isCreditCardAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(ICreditCardPaymentOptionViewModel::class.java))
		}

		// Pay With Points
		if (isPayWithPointsAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyPaymentOptionViewModel::class.java))
		}

		if (isLoyaltyCardAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyGiftCardPaymentOptionViewModel::class.java))
		}

		if (isGiftCardAllowed) {
			paymentOptions.add(Injection.getInjector().getInstance(IGiftCardPaymentOptionViewModel::class.java))
		}

		// With payment method DISABLED and money owed, a disabled-method row is listed.
		if (orderPricing.orderTotalInCentsIncludingFee > 0L
				&& paymentSettings.paymentMethod == PaymentMethod.DISABLED) {
			paymentOptions.add(Injection.getInjector().getInstance(IDisabledPaymentMethodViewModel::class.java))
		}

		// if there are more than 1 present (heading plus payment method)
		if (paymentOptions.size > 1) {
			rowModels.addAll(paymentOptions)
		}
	}

    private fun unselectCurrent() {
        getSelectedOption()?.optionIsSelected?.set(false)
        paymentFormIsValid.set(false)
    }

	/**
	 * Reselecting the same identifier is a no-op, so no duplicate event is emitted. The previous
	 * selection is cleared before the new one is set, which keeps at most one row selected for
	 * getSelectedOption.
	 */
	internal fun selectOption(paymentOption: IPaymentOptionViewModel) {

		val lastSelectedOption = getSelectedOption()

		if (lastSelectedOption != null && lastSelectedOption.identifier == paymentOption.identifier) {
			return
		}

		// Clear the last selected indicator
		lastSelectedOption?.optionIsSelected?.set(false)

		paymentOption.optionIsSelected.set(true)

		// Carries the previous option, null on the first choice, together with the new one.
		selectionChangedEvent.onNext(PaymentOptionSelectionState(lastSelectedOption, paymentOption))

		// Form validity now follows the new option only.
		bindSelectedOptionValidation()
	}

	/**
	 * Returns the first selected option row, or null when none is selected.
	 */
	internal fun getSelectedOption(): IPaymentOptionViewModel? {
		return rowModels
				.filterIsInstance<IPaymentOptionViewModel>()
				.firstOrNull { it.optionIsSelected.get() }
	}

	/**
	 * With no selection the old subscription is still disposed, but paymentFormIsValid keeps its
	 * last value.
	 */
	private fun bindSelectedOptionValidation() {
		validationHandlers?.dispose()
		validationHandlers = CompositeDisposable()

		val lastSelectedOption = getSelectedOption()
		if (lastSelectedOption == null) {
			return
		}

		validationHandlers?.add(lastSelectedOption.paymentInfoIsValid.subscribe(PaymentOptionsListViewModelSelectedOptionValidationConsumer(this)))
		// Asks the option to validate now so the form gets a current validity value without
		// waiting for user input.
		lastSelectedOption.validatePaymentInfo()
	}

	internal fun selectedOptionValidationDidChange(valid: Boolean) {
		paymentFormIsValid.set(valid)
	}

	/**
	 * The check reads the approved list when it is subscribed, which in payNow is after the add
	 * step has run.
	 */
	private fun checkOutstandingBalance(payment: PartialPayment): Completable {
		return Completable.create(PaymentOptionsListViewModelOutstandingBalanceOnSubscribe(this))
	}

	/**
	 * A row is enabled when it supports multiple use or its type is not yet approved, and also
	 * when it supports partial payment or nothing is approved yet. Example: after one approval, a
	 * row without partial payment support is disabled. A row that becomes disabled is also
	 * deselected.
	 */
	internal fun updatePaymentOptionsForApprovedPaymentMethods() {

        rowModels
                .filterIsInstance<IPaymentOptionViewModel>()
                .forEach { row ->

                    val foundExisting = approvedPartialPaymentMethods
                            .any { it.type == row.type }

                    val isAllowedMultipleUse = row.supportsMultipleUse
                            || !foundExisting

                    val isAllowedAnyUse = row.supportsPartialPayment
                            || approvedPartialPaymentMethods.size <= 0

                    row.optionIsEnabled.set(isAllowedMultipleUse && isAllowedAnyUse)

                    val isSelected = row.optionIsSelected.get()

                    if (isSelected && !row.optionIsEnabled.get()) {
                        row.optionIsSelected.set(false)
                    }
                }
	}

	/**
	 * Each add helper wraps its work in Completable.create, so approval happens only when payNow's
	 * chain subscribes, not when the helper is called.
	 */
	private fun addCreditCardPayment(payment: PartialPayment) =
			Completable.create(PaymentOptionsListViewModelAddCreditCardPaymentOnSubscribe(this, payment))

	private fun addCardWalletCardPayment(payment: PartialPayment) =
			Completable.create(PaymentOptionsListViewModelAddCardWalletCardPaymentOnSubscribe(this, payment))

	private fun addLoyaltyPointsPayment(payment: PartialPayment) =
			Completable.create(PaymentOptionsListViewModelAddLoyaltyPointsPaymentOnSubscribe(this, payment))

	private fun addLoyaltyGiftCardPayment(payment: PartialPayment) =
			Completable.create(PaymentOptionsListViewModelAddLoyaltyGiftCardPaymentOnSubscribe(this, payment))

	/**
	 * Casts to GiftCardPartialPayment, so any other type throws ClassCastException. Order: reject
	 * a duplicate card number, fetch the balance, turn failures into GiftCardException, approve an
	 * amount capped by the balance, then clear the gift card form. toCompletable drops the Boolean
	 * result.
	 */
	private fun addGiftCardPayment(payment: PartialPayment): Completable {

		payment as GiftCardPartialPayment
		val giftCardNumber = payment.GiftCardNumber

		return Completable.create(PaymentOptionsListViewModelAddGiftCardPaymentOnSubscribe(this, giftCardNumber))
				.andThen(giftCardService.getBalance(giftCardNumber)
						.onErrorResumeNext(PaymentOptionsListViewModelAddGiftCardErrorMapper(giftCardNumber))
						.map(PaymentOptionsListViewModelAddGiftCardBalanceMapper(this, payment, payment))
						.doOnSuccess(PaymentOptionsListViewModelAddGiftCardSelectionRefresher(this)))
				.toCompletable()
	}

	/**
	 * Built per call; the payment request is made on subscription.
	 */
	private fun checkoutWithApprovedPaymentMethods(): Single<Booking> {
		return Single.create(PaymentOptionsListViewModelCheckoutOnSubscribe(this))
	}

	/**
	 * An exclusive payment replaces every earlier approval. A single-use payment removes only the
	 * approvals matched by CleanApprovedMethodsIfNeedPredicate. Any other payment leaves the list
	 * untouched.
	 */
	internal fun cleanApprovedMethodsIfNeed(payment: PartialPayment) {
		if (payment.isExclusive) {
			approvedPartialPaymentMethods.clear()
		} else {
			if (!payment.isSingleUse) {
				return
			}
			approvedPartialPaymentMethods.removeAll(CleanApprovedMethodsIfNeedPredicate(payment))
		}
	}

	internal fun proceedToBookingSummary(newBooking: Booking) {
		// Order state is reset before navigating so the finished order does not linger in a later
		// flow.
		orderStateService.reset()

		val bookingId = newBooking.vistaBookingId
		// The booking id is registered as the selected booking for the detail screen.
		bookingDisplayData.setSelectedBooking(bookingId, true)

		val flowType = StateMachineFlowType.Purchases
		val currentState = State.BOOKING_DETAIL
		val destinationState = State.BOOKING_LIST

		// Starts the purchases flow at booking detail with booking list as the destination.
		stateMachineActions.start(flowType, currentState, destinationState)
	}

	/**
	 * Binds only the option rows present now, so it must be called after rows are added; rows
	 * added later get no selection handling until it runs again.
	 */
	internal fun bindSelectionEvents() {
		selectionEventHandlers?.dispose()
		selectionEventHandlers = CompositeDisposable()

		rowModels.filterIsInstance<IPaymentOptionViewModel>()
				.forEach {
					selectionEventHandlers?.add(it.selectEvent.subscribe(PaymentOptionsListViewModelSelectionConsumer(this)))
				}
	}
}
