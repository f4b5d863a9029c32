package nz.co.garlerex.android.framework.service.requests;

import unnamed.Concession;
import unnamed.InSeatDeliveryInfo;

/**
 * The AddConcessionsRequest is used as a parameter to the AddConcessions() request. This request is used for adding
 * concessions to an order before confirming an order.
 */
public class AddConcessionsRequest extends ClientRequest {
    public String UserSessionId = null;
    public String CinemaId = null;
    public Concession[] Concessions = null;
    /**
     * ProcessOrderValue starts true, while every other flag here starts false. It has to be
     * cleared explicitly when it is not wanted.
     */
    public boolean ProcessOrderValue = true;
    public String SessionId = null;
    public InSeatDeliveryInfo InSeatOrderDeliveryInfo = null;

    /**
     * If true, the request replaces the existing concessions of the order.
     */
    public boolean ReplaceExistingConcessions = false;

    /**
     * Optional field to supply if the concession(s) are to be supplied to an existing booking.
     */
    public String LinkedBookingId = null;

    /**
     * Both arguments go to ClientRequest in the same positions the other requests use for company
     * id and name.
     */
    public AddConcessionsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }

    /**
     * Boolean flag indicating the server should return the order with the booking item.
     */
    public boolean ReturnOrder;
}
