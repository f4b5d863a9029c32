/*
 * Contract a customer details screen binds to: editable fields with error texts, a validation
 * flag, save and edit events, and form actions.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import android.databinding.ObservableBoolean

interface ICustomerDetailViewModel : android.databinding.Observable {
	val fullName: String
	val enterDetailsActionText: String
	val customerDetailsSavedEvent: io.reactivex.Observable<ICustomerDetailViewModel>
	val customerDetailsEditEvent: io.reactivex.Observable<ICustomerDetailViewModel>

	var firstName: String?
	val firstNameError: String?

	var lastName: String?
	val lastNameError: String?

	var email: String?
	val emailError: String?

	var phone: String?
	val phoneError: String?

	var inEditMode: Boolean

	/**
	 * Observable flag the view can watch to know whether all fields currently pass.
	 */
	val validated: ObservableBoolean

	fun configure()

	fun save()

	fun edit()

	fun clear()

	val isEmailVisible: Boolean

	val isPhoneVisible: Boolean
}
