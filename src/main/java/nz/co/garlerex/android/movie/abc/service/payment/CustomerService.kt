/*
 * Provides the customer contact details used for payment and caches them for the current login
 * session. If a loyalty member is logged in and loyalty is enabled, details come from the member
 * profile; otherwise they come from stored user settings. A member-changed event triggers a
 * refresh. getExistingDetails serves the cached customer while the session id stays the same.
 * updateCustomerDetails writes to settings only for guests and always replaces the cache.
 */
package nz.co.garlerex.android.movie.abc.service.payment

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.models.Customer

class CustomerService @Inject constructor(
        private val userSettings: UserSettings,
        private val loyaltySettings: LoyaltySettings,
        private val loyaltyService: LoyaltyService) : ICustomerService {

    /**
     * Cached result of the last retrieval or update; null until one of them runs.
     */
    private var currentSessionCustomer: Customer? = null
    /**
     * Session id as it was at the last retrieval, used to detect a login or logout since then.
     */
    private var currentUserSessionId: String? = null

    init {
        // Any member change reloads the details at once, so the cache follows the new login state.
        loyaltyService.getLoyaltyMemberChangedEvent().subscribe({ onMemberChanged() })

        currentUserSessionId = loyaltyService.sessionIdIfUserIsLoggedIn
    }

    override fun getExistingDetails(): Customer {
        // A changed session id, for example after a logout, skips the cache and forces a fresh
        // read.
        return if (loyaltyService.sessionIdIfUserIsLoggedIn == currentUserSessionId)
            currentSessionCustomer ?: retrieveCustomerDetails()
        else {
            retrieveCustomerDetails()
        }
    }

    override fun updateCustomerDetails(customer: Customer) {
        // Logged-in members' details come from their loyalty profile, so only guest entries are
        // stored, with null fields saved as empty strings.
        if (!loyaltyService.isMemberLoggedIn) {
            userSettings.customerDetail = UserSettings.CustomerDetail().apply {
                firstName = customer.firstName ?: ""
                lastName = customer.lastName ?: ""
                email = customer.email ?: ""
                phone = customer.phone ?: ""
            }
        }
        // This sets the cache but not currentUserSessionId, so the cached value lasts only until
        // the session id changes.
        currentSessionCustomer = customer
    }

    internal fun onMemberChanged() {
        retrieveCustomerDetails()
    }

    private fun retrieveCustomerDetails(): Customer {
        // The session id is recorded before reading, which ties the new cache to this session.
        currentUserSessionId = loyaltyService.sessionIdIfUserIsLoggedIn

        val customer =
            if (loyaltySettings.loyaltyEnabled && loyaltyService.isMemberLoggedIn) {
                val loyaltyMember = loyaltyService.loyaltyMember
                val mobilePhone = loyaltyMember.MobilePhone
                // fall back to the home phone when no mobile number is set
                val phone = if (mobilePhone.isNullOrEmpty()) loyaltyMember.HomePhone else mobilePhone
                Customer(loyaltyMember.FirstName, loyaltyMember.LastName, loyaltyMember.Email, phone)
            } else {
                userSettings.customerDetail
                        .run {
                            Customer(firstName, lastName, email, phone)
                        }
            }

        currentSessionCustomer = customer
        return customer
    }
}
