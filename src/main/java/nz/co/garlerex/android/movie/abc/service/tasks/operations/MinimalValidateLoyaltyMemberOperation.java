/*
 * Validates an already known member against the member validate endpoint and refreshes local
 * storage from the reply. getRequest picks email or user name from the sign-in setting. onComplete
 * replaces the default completion: a missing reply, a non-OK result or a reply without a member
 * fails as bad data. Otherwise the returned member is stored, its last login is stamped, and only
 * then is completion reported.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.joda.time.DateTime;

import unnamed.LoyaltyMember;
import unnamed.ResultCode;

/**
 * Logs the given member in again (by email or user name, as the loyalty settings sign in) with
 * its new password when the update changed it, the stored one otherwise, and stores the member as
 * the server now has it.
 */
public class MinimalValidateLoyaltyMemberOperation extends PostServiceOperation<ValidateMemberRequest, ValidateMemberResponse> {

    private final ConnectivitySettings connectivitySettings;
    private final LoyaltySettings loyaltySettings;
    private final LoyaltyMemberStorage memberStorage;
    private final String userSessionId;
    private final LoyaltyMember member;

    public MinimalValidateLoyaltyMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                                 LoyaltySettings loyaltySettings, LoyaltyMemberStorage memberStorage, String userSessionId, LoyaltyMember member) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.loyaltySettings = loyaltySettings;
        this.memberStorage = memberStorage;
        this.userSessionId = userSessionId;
        this.member = member;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "validate");
    }

    @Override
    protected ValidateMemberRequest getRequest() {
        ValidateMemberRequest request = (ValidateMemberRequest) RequestFactory.create(ValidateMemberRequest.class, connectivitySettings);
        request.UserSessionId = userSessionId;
        // Only one identifier is set here, matching how the loyalty settings sign members in.
        if (loyaltySettings.getSignInUsingEmail()) {
            request.MemberEmail = member.Email;
        } else {
            request.MemberLogin = member.UserName;
        }
        // A null password on the member falls back to the stored one, so a member whose password
        // was not changed is still sent one.
        request.MemberPassword = member.Password != null ? member.Password : memberStorage.getStoredPassword();
        // The server must return the member, because onComplete treats a reply without one as a
        // failure.
        request.ReturnMember = true;
        return request;
    }

    @Override
    protected void onComplete(ValidateMemberResponse response) {
        if (response == null || response.Result != ResultCode.OK || response.LoyaltyMember == null) {
            // The failure carries the server's result code, or null when there was no reply at
            // all.
            getCompletionListener().onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.Result));
            return;
        }
        // Storage is updated before the listener hears of completion, so later steps read the
        // refreshed member.
        memberStorage.updateLoyaltyMember(response.LoyaltyMember);
        // Keyed by the member id from the reply, not from the member that was passed in.
        memberStorage.setLastLoginForMember(response.LoyaltyMember.MemberId, new DateTime());
        // The result data is the member as the server returned it, which may differ from the one
        // sent.
        getCompletionListener().onOperationComplete(new OperationResult(this, response.Result, response.LoyaltyMember));
    }
}
