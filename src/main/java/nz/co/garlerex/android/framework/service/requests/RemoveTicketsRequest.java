package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketRemovalData;

/**
 * The RemoveTicketsRequest is used as a parameter to the RemoveTickets() request. This request is used to remove tickets
 * from an order before confirming an order.
 */
public class RemoveTicketsRequest extends ClientRequest {
    /**
     * Both fields start null. ReturnOrder is primitive and starts false, so the order is not asked
     * for unless it is set.
     */
    public String UserSessionId = null;
    public TicketRemovalData[] TicketRemovals = null;

    /**
     * Boolean flag indicating the server should return the order with the booking item.
     */
    public boolean ReturnOrder;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public RemoveTicketsRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
