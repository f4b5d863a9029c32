/*
 * View model for the customer details form in the payment flow. configure loads stored details
 * through the field setters. Every name, email or phone change clears that field's error and
 * re-runs validation silently, which keeps the validated flag current for the bound view. save
 * validates with error messages shown, and only when every field passes does it store a Customer
 * and emit on the saved subject; edit only emits on the edit subject. Phone and email rules depend
 * on the ticketing settings.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import android.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Customer
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.validation.EmailFieldValidator
import nz.co.garlerex.android.movie.abc.validation.PhoneNumberValidator
import android.databinding.BaseObservable
import io.reactivex.subjects.PublishSubject

class CustomerDetailViewModel @Inject constructor(
		private val customerService: ICustomerService,
		private val stringResources: StringResources,
		private val loyaltyService: LoyaltyService,
		private val ticketingSettings: TicketingSettings,
		private val titleManager: ITitleManager

) : BaseObservable(), ICustomerDetailViewModel {
	/**
	 * Joins the names with one space, then trims, so a missing first name gives just the last name
	 * and two missing names give an empty string.
	 */
	override val fullName: String
		get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

	override var email: String? = null
		set(value) {
			field = value
			emailError = null
			// There is no explicit notifyChange here: silentValidate ends in validate, which
			// notifies, so bindings still refresh.
			silentValidate()
		}
		get() = field

	/**
	 * Each error field is set only by validate with showErrors, and its own setter clears it to
	 * null.
	 */
	override var emailError: String? = null

	override var firstName: String? = null
		set(value) {
			field = value
			firstNameError = null
			silentValidate()
			notifyChange()
		}
		get() = field

	override var firstNameError: String? = null

	override var inEditMode: Boolean = false
		set(value) {
			field = value
			notifyChange()
		}
		get() = field

	override var lastName: String? = null
		set(value) {
			field = value
			lastNameError = null
			silentValidate()
			notifyChange()
		}
		get() = field

	override var lastNameError: String? = null

	override var phone: String? = null
		set(value) {
			field = value
			phoneError = null
			silentValidate()
		}
		get() = field

	override var phoneError: String? = null

	override val enterDetailsActionText: String = "Enter Customer details"

	override val customerDetailsSavedEvent = PublishSubject.create<ICustomerDetailViewModel>()

	override val customerDetailsEditEvent = PublishSubject.create<ICustomerDetailViewModel>()

	/**
	 * Recomputed by every validate call; true only when the names, phone and email all pass.
	 */
	override val validated = ObservableBoolean(false)

	override val isPhoneVisible: Boolean
		get() = ticketingSettings.isCustomerPhoneUsed

	/**
	 * A null email setting counts as DISABLED, matching validateEmail.
	 */
	override val isEmailVisible: Boolean
		get() = (ticketingSettings.emailFieldRequired ?: EmailField.DISABLED) != EmailField.DISABLED

	init {
		titleManager.displayTitle(stringResources.getString(R.string.customer_details_title))
	}

	override fun clear() = Unit

	override fun configure() {
		retrieveStoredDetail()
	}

	/**
	 * Validates with errors shown; on failure it returns without storing or emitting, leaving the
	 * error strings for the view.
	 */
	override fun save() {
		validate()

		if (!validated.get()) {
			return
		}

		storeDetails()

		customerDetailsSavedEvent.onNext(this)
	}

	override fun edit() {
		customerDetailsEditEvent.onNext(this)
	}

	/**
	 * Trims stored values before assigning them; each assignment goes through its setter, so it
	 * clears that error, validates and notifies.
	 */
	private fun retrieveStoredDetail() {
		val details = customerService.getExistingDetails()

		if (details != null) {
			firstName = details.firstName?.trim()
			lastName = details.lastName?.trim()
			email = details.email?.trim()
			phone = details.phone?.trim()
		}

		inEditMode = !firstName.isNullOrBlank()
				|| !lastName.isNullOrBlank()
				|| !email.isNullOrBlank()
				|| !lastName.isNullOrBlank()

		silentValidate()
	}

	private fun storeDetails() {
		customerService.updateCustomerDetails(Customer(
				firstName,
				lastName,
				email,
				phone
		))
	}

	private fun silentValidate() {
		validate(showErrors = false)
	}

	/**
	 * With showErrors false, only validated changes and the error fields keep their values; with
	 * true, all four errors are rewritten, null for each valid field.
	 */
	private fun validate(showErrors: Boolean = true) {
		val firstNameValid = !firstName.isNullOrBlank()
		val lastNameValid = !lastName.isNullOrBlank()
		val phoneNumberValid = validatePhone()
		val emailValid = validateEmail()

		if (showErrors) {
			firstNameError = if (firstNameValid) null else stringResources.getString(R.string.customer_first_name_error)
			lastNameError = if (lastNameValid) null else stringResources.getString(R.string.customer_last_name_error)
			phoneError = if (phoneNumberValid) null else stringResources.getString(R.string.customer_phone_error)
			emailError = if (emailValid) null else stringResources.getString(R.string.customer_email_error)
		}

		validated.set(firstNameValid && lastNameValid && phoneNumberValid && emailValid)
		notifyChange()
	}

	/**
	 * When the phone is not used, this always passes; otherwise the phone must be non-blank and
	 * pass PhoneNumberValidator.
	 */
	private fun validatePhone(): Boolean {
		return if (ticketingSettings.isCustomerPhoneUsed) {
			!phone.isNullOrBlank() && PhoneNumberValidator.isValid(phone)
		} else {
			true
		}
	}

	/**
	 * A null setting behaves as DISABLED. REQUIRED needs a non-blank email that passes the
	 * validator. OPTIONAL accepts null or blank, and otherwise the validator decides.
	 */
	private fun validateEmail(): Boolean {
		return when (ticketingSettings.emailFieldRequired ?: EmailField.DISABLED) {
			EmailField.REQUIRED -> !email.isNullOrBlank() && EmailFieldValidator.isValid(email)
			EmailField.OPTIONAL -> email.isNullOrBlank() || EmailFieldValidator.isValid(email)
			EmailField.DISABLED -> true
		}
	}
}
