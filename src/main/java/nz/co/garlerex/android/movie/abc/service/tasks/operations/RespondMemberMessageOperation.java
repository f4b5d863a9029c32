/*
 * Posts the member's answer to the messages/respond endpoint. The session-only body gets the
 * serialised LoyaltyMessageResponse nested under MessageResponse. The inherited result check fails
 * a missing or non-OK reply as bad data and otherwise completes with the reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.LoyaltyMessageResponse;

/**
 * Sends the member's answer to a message.
 */
public class RespondMemberMessageOperation extends ResultCheckedPostOperation<JsonObject, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;
    private final LoyaltyMessageResponse messageResponse;

    public RespondMemberMessageOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                         String userSessionId, LoyaltyMessageResponse messageResponse) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
        this.messageResponse = messageResponse;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "messages/respond");
    }

    @Override
    protected JsonObject getRequest() {
        JsonObject body = SessionRequestBody.create(connectivitySettings, userSessionId);
        // The response is serialised with the app's Json helper and parsed back into a tree, so it
        // is embedded as a nested object rather than as a quoted string. Its field names therefore
        // follow that helper's serialisation.
        body.add("MessageResponse", JsonParser.parseString(Json.serialize(messageResponse)));
        return body;
    }
}
