package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConcessionDiscount;
import unnamed.TicketDiscount;

/**
 * The ApplyDiscountsRequest is used as a parameter to the ApplyDiscounts() request. This request is used to apply
 * discounts to ticket items and concession items.
 */
public class ApplyDiscountsRequest extends ClientRequest {
    /**
     * Both discount arrays start null. ReturnOrder is set to false explicitly, which is the same
     * as the primitive default.
     */
    public String UserSessionId;
    public ConcessionDiscount[] ConcessionDiscounts;
    public TicketDiscount[] TicketDiscounts;
    public boolean ReturnOrder = false;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public ApplyDiscountsRequest(String clientCompanyId, String clientName) {
        // The constructor sets only the client identifiers.
        super(clientCompanyId, clientName);
    }
}
