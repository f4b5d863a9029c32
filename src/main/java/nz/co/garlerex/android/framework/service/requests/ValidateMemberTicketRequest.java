package nz.co.garlerex.android.framework.service.requests;

import unnamed.VoucherTicketType;

/**
 * The ValidateMemberTicketRequest is used as a parameter to the ValidateMemberTickets() request. This request is used to
 * validate member ticket types.
 */
public class ValidateMemberTicketRequest {

    /**
     * This class does not extend ClientRequest, so the client class, id and name are optional
     * fields, all starting null.
     */
    public String CinemaId = null;
    public String OptionalClientClass = null;
    public String OptionalClientId = null;
    public String OptionalClientName = null;
    public String SessionId = null;
    public String UserSessionId = null;
    public VoucherTicketType[] TicketTypes = null;
    public String CustomerLanguageTag = null;

}
