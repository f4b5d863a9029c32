/*
 * Posts a new member's details to the member verify endpoint before sign-up. The request holds the
 * RequestFactory defaults plus the member. The inherited result check fails a missing or non-OK
 * reply as bad data with the server's code, and completes with the reply when the details are
 * accepted.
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
 * Asks the server whether a new member's details (user name, email, card) can be signed up; a
 * clash fails with the server's result code.
 */
public class VerifyNewMembershipDetailsOperation extends ResultCheckedPostOperation<LoyaltyRequest, Response> {

    private final ConnectivitySettings connectivitySettings;
    /**
     * Sent whole as the request's LoyaltyMember; nothing here picks out or checks its fields.
     */
    private final LoyaltyMember member;

    public VerifyNewMembershipDetailsOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                               LoyaltyMember member) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.member = member;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "verify");
    }

    @Override
    protected LoyaltyRequest getRequest() {
        LoyaltyRequest request = (LoyaltyRequest) RequestFactory.create(LoyaltyRequest.class, connectivitySettings);
        // Only the member is set here; no UserSessionId is assigned, unlike the other member calls
        // that take a session.
        request.LoyaltyMember = member;
        return request;
    }
}
