package nz.co.garlerex.android.framework.service.requests;

/**
 * Logs a loyalty member in, by email or user name with a password, or by member id.
 */
public class ValidateMemberRequest extends ClientRequest {
    public String MemberEmail;
    public String MemberLogin;
    public String MemberPassword;
    public String MemberId;
    public String UserSessionId;
    public boolean ReturnMember;
    public boolean IncludeAdvanceBooking;

    public ValidateMemberRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
