/*
 * Posts a member's details to the member update endpoint. The typed LoyaltyRequest is turned into
 * a JSON tree so that the extra UpdatePreferences property can be added. The inherited result
 * check fails a missing or non-OK reply as bad data and otherwise completes with the server's code
 * and reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.LoyaltyMember;

/**
 * Saves a member's changed details, and their preferences when asked to.
 */
public class UpdateMemberOperation extends ResultCheckedPostOperation<JsonObject, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final LoyaltyMember member;
    private final String userSessionId;
    /**
     * Sent as the UpdatePreferences property on every call, whether true or false.
     */
    private final boolean updatePreferences;

    public UpdateMemberOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                 LoyaltyMember member, String userSessionId, boolean updatePreferences) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.member = member;
        this.userSessionId = userSessionId;
        this.updatePreferences = updatePreferences;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "update");
    }

    /**
     * A LoyaltyRequest plus the UpdatePreferences flag.
     */
    @Override
    protected JsonObject getRequest() {
        LoyaltyRequest request = (LoyaltyRequest) RequestFactory.create(LoyaltyRequest.class, connectivitySettings);
        request.UserSessionId = userSessionId;
        request.LoyaltyMember = member;
        // Serialising with the app's Json helper and parsing back gives a mutable JsonObject, so a
        // property can be added beside the request's own fields with the same naming they got.
        JsonObject body = JsonParser.parseString(Json.serialize(request)).getAsJsonObject();
        // Added after parsing, so it sits at the top level of the body next to UserSessionId and
        // LoyaltyMember.
        body.addProperty("UpdatePreferences", updatePreferences);
        return body;
    }
}
