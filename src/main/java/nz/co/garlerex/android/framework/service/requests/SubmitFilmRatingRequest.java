package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmRating;

/**
 * The SubmitFilmRatingRequest is used as a parameter to the SubmitFilmRating() request. This request is used to submit and
 * set member rating for the film.
 */
public class SubmitFilmRatingRequest extends ClientRequest {
    /**
     * Both fields start null. The constructor sets only the client identifiers.
     */
    public String UserSessionId;
    public FilmRating Rating;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public SubmitFilmRatingRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
