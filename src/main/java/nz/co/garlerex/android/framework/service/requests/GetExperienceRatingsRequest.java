package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;
import unnamed.RatingType;

/**
 * The GetExperienceRatingsRequest is used as a parameter to the GetExperienceRatings() request. This request is used to
 * get the member's rating for an experience.
 */
public class GetExperienceRatingsRequest extends ClientRequest {
    /**
     * LoyaltyCinemaId and CinemaTransactionNumber are boxed Integers, so unset values stay null
     * rather than 0. RatingTypes also starts null.
     */
    public Integer LoyaltyCinemaId;
    public DateTime SessionTime;
    public Integer CinemaTransactionNumber;
    public RatingType[] RatingTypes;
    public String UserSessionId;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public GetExperienceRatingsRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
