package nz.co.garlerex.android.framework.service.requests;

import unnamed.ExperienceRating;

/**
 * The SubmitExperienceRatingRequest is used as a parameter to the SubmitExperienceRatings() request. This request is used
 * to send rating information on a member's experience.
 */
public class SubmitExperienceRatingRequest extends ClientRequest {
    /**
     * Both fields start null. The constructor sets only the client identifiers.
     */
    public String UserSessionId;
    public ExperienceRating Rating;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public SubmitExperienceRatingRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
