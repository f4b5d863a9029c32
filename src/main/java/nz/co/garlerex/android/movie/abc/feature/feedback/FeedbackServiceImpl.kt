/*
 * Stores feedback preferences and sends feedback to the mobile API. The reminder and
 * ask-for-feedback flags live in the tracking service. Availability is cached in a field that
 * getFeedbackAvailability sets, so isFeedbackServiceAvailable reads false until that call
 * succeeds. sendFeedback builds a request from the feedback, the member's session and device
 * properties, unless a promise is already stored under the feedback key.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.os.Build
import com.android.volley.VolleyError
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager
import nz.co.garlerex.android.movie.abc.appservice.TrackingService
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.asCompletable
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import io.reactivex.Completable
import com.google.inject.Inject

class FeedbackServiceImpl
@Inject constructor(
    private val trackingService: TrackingService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources,
    private val promiseManager: PromiseManager,
    private val mobileApi: MobileApi,
    private val userSessionProvider: UserSessionProvider) : FeedbackService {

    // Holds the result of the last availability check. It is false before any check completes and
    // after a failed one.
    private var feedbackServiceAvailable: Boolean = false

    override fun shouldShowReminder() = trackingService.shouldShowReminder()
    override fun setShouldShowReminder(shouldShowReminder: Boolean) {
        trackingService.setShouldShowReminder(shouldShowReminder)
    }

    // Asks only when the success count is a multiple of three: 3 or 6 give true, 4 gives false,
    // and 0 also passes.
    override fun shouldAskForFeedback() =
        trackingService.shouldAskForFeedback() && (trackingService.purchaseSuccesses % 3 == 0)
    override fun setShouldAskForFeedback(shouldAskForFeedback: Boolean) {
        trackingService.setShouldAskForFeedback(shouldAskForFeedback)
    }

    override fun isFeedbackServiceAvailable() = feedbackServiceAvailable

    // Relays API progress. On success it marks the service available and resolves with null; on
    // failure it marks it unavailable and rejects with a message from getErrorMessage.
    override fun getFeedbackAvailability(): Promise<Void, String?, String> {
        val deferred = DeferredObject<Void, String?, String>()

        val request = GetFeedbackAvailabilityRequest()
        mobileApi.getFeedbackAvailability(request)
            .progress {
                deferred.notify(it)
            }.done {
                feedbackServiceAvailable = true
                deferred.resolve(null)
            }.fail {
                feedbackServiceAvailable = false
                deferred.reject(getErrorMessage(it))
            }

        return deferred.promise()
    }

    override fun sendFeedback(feedback: Feedback): Completable {
        // A promise already stored under this key is wrapped and returned, so no new request is
        // built while it is held.
        return if (promiseManager.contains("feedbackPromise")) {
            asCompletable { promiseManager.get<Void, VolleyError, String>("feedbackPromise") }
        } else {
            val request = SendFeedbackRequest()
            // The session id is attached only for a logged-in loyalty member; otherwise the
            // request carries none.
            if (loyaltyService.isMemberLoggedIn) {
                request.userSessionId = userSessionProvider.userSessionId
            }

            request.replyToAddress = feedback.emailAddress
            request.message = feedback.message

            val map = createPropertiesMap()
            val cinemaId = feedback.option.cinema.id
            val cinemaName = feedback.option.cinema.name
            // If either the id or the name is missing, the feedback is filed as general, with a
            // name label and no id entry.
            if (cinemaId == null || cinemaName == null) {
                map["Cinema Name"] = "General Feedback"
            } else {
                map["Cinema Name"] = cinemaName
                map["Cinema Id"] = cinemaId
            }

            request.message = feedback.message
            request.properties = map

            asCompletable { mobileApi.sendFeedback(request) }
        }
    }

    // Network failures map to one string resource; every other state, including bad data and
    // server errors, maps to the other.
    internal fun getErrorMessage(error: VolleyError): String {
        // String resource ids: check-connection message and feedback send error message
        return when (TaskSuccessState.from(error)) {
            TaskSuccessState.FailedNetworkError -> stringResources.getString(2131689980)
            TaskSuccessState.FailedBadData, TaskSuccessState.FailedServerError -> stringResources.getString(2131689789)
            else -> stringResources.getString(2131689789)
        }
    }

    // Builds a new mutable map on each call so callers can add cinema entries. The OS version is
    // the release and incremental build, separated by a comma.
    override fun createPropertiesMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()

        map["App Version Name"] = "4.58.226"
        map["App Version Code"] = Integer.toString(26072785)
        map["Customer"] = "examplecustomer"
        map["Git SHA"] = "5b3e437"
        map["Product"] = Build.PRODUCT
        map["Model"] = Build.MODEL
        map["Device"] = Build.DEVICE
        map["Brand"] = Build.BRAND
        map["OS Version"] = "${Build.VERSION.RELEASE},${Build.VERSION.INCREMENTAL}"

        return map
    }
}
