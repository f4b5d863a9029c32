package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmTrailerRating;

/**
 * The SubmitFilmTrailerRatingRequest is used as a parameter to the SubmitFilmTrailerRating() request. This request is used
 * to submit and set member rating for the film trailer.
 */
public class SubmitFilmTrailerRatingRequest extends ClientRequest {
    /**
     * Both fields start null. The constructor sets only the client identifiers.
     */
    public String UserSessionId;
    public FilmTrailerRating Rating;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public SubmitFilmTrailerRatingRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
