package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Feedback a customer sends. The session id is set only for a signed-in member; properties tag
 * the feedback (cinema, device).
 */
class SendFeedbackRequest {
    var userSessionId: String? = null
    var replyToAddress: String? = null
    var message: String? = null
    var properties: Map<String, String>? = null
}
