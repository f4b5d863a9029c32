/*
 * POSTs the user session to the loyalty logout URL and, once that succeeds, wipes the stored
 * anonymous member messages. The body is built by SessionRequestBody from the connectivity
 * settings and the session id.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;

/**
 * Logs the anonymous member out of the user session and forgets its messages.
 */
public class ClearAnonymousMemberOperation extends ResultCheckedPostOperation<JsonObject, Response> {

    private final LoyaltyMemberStorage memberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;

    public ClearAnonymousMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, LoyaltyMemberStorage memberStorage,
                                         ConnectivitySettings connectivitySettings, String userSessionId) {
        super(vistaApplication, requestQueue);
        this.memberStorage = memberStorage;
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "logout");
    }

    @Override
    protected JsonObject getRequest() {
        return SessionRequestBody.create(connectivitySettings, userSessionId);
    }

    @Override
    protected void onSuccess(Response response) {
        // Storing null clears the slot, so after a logout it holds null, while a messages load
        // that finds no messages leaves an empty array there instead.
        memberStorage.putAnonymousMemberMessages(null);
    }
}
