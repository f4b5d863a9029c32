package nz.co.garlerex.android.framework.service.requests;

import unnamed.LoyaltyMember;

/**
 * A base request for loyalty services.
 */
public class LoyaltyRequest extends ClientRequest {
    /**
     * UserSessionId starts as an empty string rather than null, unlike the other requests. It is
     * never null unless null is assigned.
     */
    public String UserSessionId = "";
    public LoyaltyMember LoyaltyMember;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public LoyaltyRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }

}
