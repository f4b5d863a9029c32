package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmIdentifier;

/**
 * The RetrieveRatingsRequest is used as a parameter to the RetrieveRatings() requests. This request is used to obtain
 * rating information on any particular film.
 */
public class RetrieveRatingsRequest extends ClientRequest {
    /**
     * Both fields start null. The constructor fills only the client identifiers passed to
     * ClientRequest.
     */
    public String UserSessionId;
    public FilmIdentifier[] FilmIdentifiers;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public RetrieveRatingsRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
