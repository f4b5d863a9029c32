/*
 * Posts login details to the member validate endpoint, asking for the member back. onComplete
 * replaces the default completion. A missing reply, a non-OK result or a reply without a member
 * fails as bad data with the server's code. On success the returned member gets the caller's
 * anonymous flag and is stored. A named member also updates credentials and the signed-in setting,
 * the last login is stamped for every member, and only then is completion reported with the member
 * as data.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.joda.time.DateTime;

import unnamed.LoyaltyMember;
import unnamed.ResultCode;

/**
 * Logs a member in to the user session by user name, email or member id, with the password, and
 * stores the member the server returns; an anonymous member is stored as such. A refused login
 * fails with the server's result code (member not found, wrong password ...).
 */
public class ValidateLoyaltyMemberOperation extends PostServiceOperation<ValidateMemberRequest, ValidateMemberResponse> {

    private final LoyaltyMemberStorage memberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final LoyaltySettings loyaltySettings;
    private final UserSettings userSettings;
    private final String userSessionId;
    private final String username;
    private final String email;
    private final String password;
    private final String memberId;
    /**
     * Decides whether credentials and the signed-in flag are touched, and is copied onto the
     * stored member.
     */
    private final boolean isAnonymous;

    public ValidateLoyaltyMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, LoyaltyMemberStorage memberStorage,
                                          ConnectivitySettings connectivitySettings, LoyaltySettings loyaltySettings, UserSettings userSettings,
                                          String userSessionId, String username, String email, String password, String memberId, boolean isAnonymous) {
        super(vistaApplication, requestQueue);
        this.memberStorage = memberStorage;
        this.connectivitySettings = connectivitySettings;
        this.loyaltySettings = loyaltySettings;
        this.userSettings = userSettings;
        this.userSessionId = userSessionId;
        this.username = username;
        this.email = email;
        this.password = password;
        this.memberId = memberId;
        this.isAnonymous = isAnonymous;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "validate");
    }

    @Override
    protected ValidateMemberRequest getRequest() {
        ValidateMemberRequest request = (ValidateMemberRequest) RequestFactory.create(ValidateMemberRequest.class, connectivitySettings);
        request.UserSessionId = userSessionId;
        // All identifiers are set exactly as given, nulls included, so the caller decides which of
        // user name, email or member id the server sees.
        request.MemberLogin = username;
        request.MemberEmail = email;
        request.MemberPassword = password;
        request.MemberId = memberId;
        // Required, because onComplete fails any reply that carries no member.
        request.ReturnMember = true;
        return request;
    }

    @Override
    protected void onComplete(ValidateMemberResponse response) {
        OperationCompletionListener listener = getCompletionListener();
        if (response == null || response.Result != ResultCode.OK || response.LoyaltyMember == null) {
            // Carries the server's result code, or null when no reply arrived.
            listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.Result));
            return;
        }

        LoyaltyMember member = response.LoyaltyMember;
        // The caller's flag overrides whatever the reply carried, before the member is written to
        // storage.
        member.IsAnonymous = isAnonymous;
        memberStorage.updateLoyaltyMember(member);
        if (!isAnonymous) {
            // Credentials are kept only for a non-empty password. The key follows the sign-in
            // setting, not the field actually used to log in: with email sign-in, the email given
            // here is stored even if the login used the member id, and a null email is stored as
            // null.
            if (password != null && !password.isEmpty()) {
                memberStorage.storeCredentials(loyaltySettings.getSignInUsingEmail() ? email : username, password);
            }
            // Set only for named members, so an anonymous login leaves this setting unchanged.
            userSettings.setHasSignedInAtLeastOnce();
        }
        // Stamped for anonymous and named members alike, keyed by the id in the reply.
        memberStorage.setLastLoginForMember(member.MemberId, new DateTime());

        // The data is the stored member, with the anonymous flag already set.
        listener.onOperationComplete(new OperationResult(this, response.Result, member));
    }
}
