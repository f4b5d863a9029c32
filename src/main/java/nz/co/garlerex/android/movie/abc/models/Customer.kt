/*
 * Holds mutable, optional customer contact details with a completeness check.
 */
package nz.co.garlerex.android.movie.abc.models

data class Customer
(
        var firstName: String? = null,
        var lastName: String? = null,
        var email: String? = null,
        var phone: String? = null,
        var zipCode: String? = null
) {
    // Needs a non-empty first name, last name, email and phone; zipCode is not checked.
    fun isValid(): Boolean = !firstName.isNullOrEmpty()
            && !lastName.isNullOrEmpty()
            && !email.isNullOrEmpty()
            && !phone.isNullOrEmpty()
}
