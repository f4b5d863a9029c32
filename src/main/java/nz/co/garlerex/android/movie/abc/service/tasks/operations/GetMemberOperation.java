/*
 * POSTs the user session to the loyalty member get URL and stores the returned member through
 * updateLoyaltyMember, after stamping it with whether it is the anonymous member. A reply without
 * a member changes nothing in storage.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

/**
 * Loads the member logged in to the user session and stores it, as the anonymous member when
 * asked to.
 */
public class GetMemberOperation extends ResultCheckedPostOperation<LoyaltyRequest, ValidateMemberResponse> {

    private final LoyaltyMemberStorage memberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;
    /**
     * Set by the caller; it overrides any IsAnonymous value the server sent.
     */
    private final boolean isAnonymous;

    public GetMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, LoyaltyMemberStorage memberStorage,
                              ConnectivitySettings connectivitySettings, String userSessionId, boolean isAnonymous) {
        super(vistaApplication, requestQueue);
        this.memberStorage = memberStorage;
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
        this.isAnonymous = isAnonymous;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "get");
    }

    @Override
    protected LoyaltyRequest getRequest() {
        // Same factory-built request as member creation, with only the session id added.
        LoyaltyRequest request = (LoyaltyRequest) RequestFactory.create(LoyaltyRequest.class, connectivitySettings);
        request.UserSessionId = userSessionId;
        return request;
    }

    @Override
    protected void onSuccess(ValidateMemberResponse response) {
        // No member in the reply: return without calling the storage, so whatever member was
        // stored stays as it was.
        if (response.LoyaltyMember == null) {
            return;
        }
        // Marking before storing: with isAnonymous true, a reply member with IsAnonymous false is
        // stored as anonymous.
        response.LoyaltyMember.IsAnonymous = isAnonymous;
        memberStorage.updateLoyaltyMember(response.LoyaltyMember);
    }
}
