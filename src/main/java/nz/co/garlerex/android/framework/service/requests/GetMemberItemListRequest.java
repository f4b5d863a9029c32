package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;

/**
 * The GetMemberItemListRequest is used as a parameter to the getMemberItemList() request.
 * This request is used to get the member's tickets and concession.
 */
public class GetMemberItemListRequest {

    public String UserSessionId = null;
    public DateTime SelectedSessionDateTime = null;
    public boolean GetTicketTypes = false;
    public boolean GetDiscounts = false;
    public boolean GetConcessions = false;
    public boolean GetAdvanceBookings = false;
    /**
     * This is the only flag that starts true. The other booleans here start false.
     */
    public boolean SupressSelectedSessionDateTimeFilter = true;
    /**
     * This class does not extend ClientRequest, so the client class and id are optional fields
     * that start null.
     */
    public String OptionalClientClass = null;
    public String OptionalClientId = null;

}
