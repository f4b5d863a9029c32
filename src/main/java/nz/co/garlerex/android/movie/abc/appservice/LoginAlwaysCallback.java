/*
 * Settles a shared login deferred from the final state of the validate-member call. A transport
 * error rejects with that error, and a non-OK result rejects with a new empty VolleyError. An OK
 * result optionally persists the member and credentials, records the session refresh and tracks
 * the login. It then emits the member and resolves with it, which may be null.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;

import unnamed.StringUtils2;
import unnamed.LoyaltyMember;
import unnamed.ResultCode;

class LoginAlwaysCallback implements AlwaysCallback<ValidateMemberResponse, VolleyError> {
    final boolean storeMember;
    final DefaultLoyaltyService service;
    private final Deferred deferred;
    private final ValidateMemberRequest request;

    LoginAlwaysCallback(DefaultLoyaltyService service,
                        Deferred deferred,
                        boolean storeMember,
                        ValidateMemberRequest request) {
        this.service = service;
        this.deferred = deferred;
        this.storeMember = storeMember;
        this.request = request;
    }

    @Override
    public void onAlways(Promise.State state, ValidateMemberResponse response, VolleyError error) {
        switch (state) {
            case REJECTED:
                deferred.reject(error);
                break;
            case RESOLVED:
                // A resolved call with a non-OK result still counts as a failed login.
                if (response.Result == ResultCode.OK) {

                    LoyaltyMember loyaltyMember = response.LoyaltyMember;
                    if (storeMember) {
                        if (loyaltyMember != null) {
                            service.mStorage.updateLoyaltyMember(loyaltyMember);
                        }

                        // Credentials are saved only with a non-empty password. The identifier is
                        // chosen by the current sign-in setting, not by which request field was
                        // filled.
                        if (!StringUtils2.isNullOrEmpty(request.MemberPassword)) {
                            service.mStorage.storeCredentials(
                                    service.mLoyaltySettings.getSignInUsingEmail()
                                            ? request.MemberEmail
                                            : request.MemberLogin
                                    ,
                                    request.MemberPassword);
                        }

                        service.userSettings.setHasSignedInAtLeastOnce();
                    }

                    // Runs after storage, so when storeMember is set, the refresh time is recorded
                    // under the just-stored member's id.
                    service.markUserSessionRefreshed();
                    service.analyticsService.trackLoyaltyMemberLogin(loyaltyMember);
                    // A null member still resolves the deferred but is not emitted on the subject.
                    if (loyaltyMember != null) {
                        service.loyaltyMemberSubject.onNext(loyaltyMember);
                    }
                    deferred.resolve(loyaltyMember);

                } else {
                    deferred.reject(new VolleyError());
                }
                break;
        }
    }
}
