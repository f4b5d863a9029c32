package nz.co.garlerex.android.framework.service.requests;

import unnamed.SelectedSeat;

/**
 * The SetSelectedSeatsRequest is used as a parameter to the SetSelectedSeats() request. This request is used to set the
 * reserved seats based on the selected seats.
 */
public class SetSelectedSeatsRequest extends ClientRequest {
    /**
     * Seats can be given as the SeatData string or the SelectedSeats array, and both start null.
     * Nothing in this class requires one of them or forbids both.
     */
    public String CinemaId = null;
    public String SessionId = null;
    public String UserSessionId = null;

    /**
     * The selected seat data as a string.
     */
    public String SeatData = null;

    /**
     * The selected seats.
     */
    public SelectedSeat[] SelectedSeats = null;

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
    public SetSelectedSeatsRequest(String clientCompanyId, String clientName) {
        super(clientCompanyId, clientName);
    }
}
