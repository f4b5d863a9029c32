package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConcessionRemoval;

/**
 * The RemoveConcessionsRequest is used as a parameter to the RemoveConcessions() request. This request is used to remove
 * concessions from an order before confirming an order.
 */
public class RemoveConcessionsRequest extends ClientRequest {
    /**
     * ReturnOrder is a boxed Boolean starting null, unlike the primitive ReturnOrder in the other
     * requests. This gives it a third, unset state.
     */
    public Boolean ReturnOrder;
    public String UserSessionId = null;
    public ConcessionRemoval[] ConcessionRemovals;
    public boolean RemoveAllConcessions = false;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public RemoveConcessionsRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
