/*
 * POSTs a loyalty member to the member create URL within a user session, passing the member object
 * unchanged; checking and handling the reply is left to the ResultCheckedPostOperation base.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.LoyaltyMember;

/**
 * Signs up a loyalty member (an anonymous one too) in the user session.
 */
public class CreateMemberOperation extends ResultCheckedPostOperation<LoyaltyRequest, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final LoyaltyMember member;
    private final String userSessionId;

    public CreateMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                 LoyaltyMember member, String userSessionId) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.member = member;
        this.userSessionId = userSessionId;
    }

    @Override
    protected String getUrl() {
        // Same loyalty member URL builder as the other member operations, with the create action.
        return LoyaltyUrls.member(connectivitySettings, "create");
    }

    @Override
    protected LoyaltyRequest getRequest() {
        // The request starts from the factory's defaults for the connectivity settings, then gets
        // the session id and member; both are whatever the caller gave, with no checks here.
        LoyaltyRequest request = (LoyaltyRequest) RequestFactory.create(LoyaltyRequest.class, connectivitySettings);
        request.UserSessionId = userSessionId;
        request.LoyaltyMember = member;
        return request;
    }
}
