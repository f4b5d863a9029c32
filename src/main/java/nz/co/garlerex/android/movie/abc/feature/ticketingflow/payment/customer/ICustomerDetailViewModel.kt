package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import android.databinding.ObservableBoolean
import unnamed.IBindableViewModel
import unnamed.Observable

/**
 * Binding contract for the customer details form. The setting that shows the phone or email field
 * also decides whether that field is validated.
 */
interface ICustomerDetailViewModel : IBindableViewModel {
	val fullName: String
	val enterDetailsActionText: String
	val customerDetailsSavedEvent: Observable<ICustomerDetailViewModel>
	val customerDetailsEditEvent: Observable<ICustomerDetailViewModel>

	var firstName: String?
	val firstNameError: String?

	var lastName: String?
	val lastNameError: String?

	var email: String?
	val emailError: String?

	var phone: String?
	val phoneError: String?

	var inEditMode: Boolean

	val validated: ObservableBoolean

	fun configure()

	fun save()

	fun edit()

	fun clear()

	val isEmailVisible: Boolean

	val isPhoneVisible: Boolean
}
