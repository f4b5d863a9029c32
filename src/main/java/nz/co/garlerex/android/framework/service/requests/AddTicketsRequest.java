package nz.co.garlerex.android.framework.service.requests;

import unnamed.VoucherTicketType;

/**
 * This request is used as a parameter to the AddTickets() request. This request method is used to add tickets to the
 * order.
 */
public class AddTicketsRequest extends ClientRequest {
    public String UserSessionId = null;
    public String CinemaId = null;
    public String SessionId = null;
    /**
     * TicketTypes starts null. The two Integer fields below are boxed, so an unset value stays
     * null rather than 0.
     */
    public VoucherTicketType[] TicketTypes = null;

    /**
     * Booking Fee Override used for Companion Pack booking mode.
     */
    public Integer BookingFeeOverride = null;

    /**
     * Bitwise Enumeration for booking mode.
     */
    public Integer BookingMode = null;

    /**
     * Every boolean from here on is primitive and starts false. Unlike the Integer fields above,
     * none of them has an unset state.
     */
    public boolean ExcludeAreasWithoutTickets;

    /**
     * Boolean flag indicating the server should return the order with the booking item.
     */
    public boolean ReturnOrder;

    /**
     * Boolean flag that indicates to return 'AvailableDiscountInfo' property along with the Order. Defaults to false.
     */
    public boolean ReturnDiscountInfo;

    /**
     * Boolean flag indicating whether the session tickets contained in the order should be re-ordered.
     */
    public boolean ReorderSessionTickets;

    /**
     * Boolean to indicate whether or not any changes made should cause the booking item on the order to have its Order
     * Value recalculated.
     */
    public boolean ProcessOrderValue;

    /**
     * True if seat numbers should be included in the returned order data.
     */
    public boolean IncludeSeatNumbers;

    /**
     * True to retrieve all seat priorities. Use this attribute along with ReturnSeatData enabled.
     */
    public boolean IncludeAllSeatPriorities;

    /**
     * True if the API consumer supports user selected seating.
     */
    public boolean UserSelectedSeatingSupported;

    /**
     * True if the request should not auto allocate any seats just yet.
     */
    public boolean SkipAutoAllocation;

    /**
     * A supplementary flag to ReturnOrder. If set to True, the order response will include session seat mapping data.
     */
    public boolean ReturnSeatData;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public AddTicketsRequest(String clientCompanyId, String clientName) {
        // The constructor sets only the client identifiers. The session, cinema and ticket fields
        // stay null until they are assigned.
        super(clientCompanyId, clientName);
    }
}
