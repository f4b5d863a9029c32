/*
 * Posts a session-only body, with the message's id added, to the member messages/markread
 * endpoint. The inherited result check turns a missing or non-OK reply into a bad-data failure
 * that carries the server's code. An OK reply becomes a completion that carries the code and the
 * reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import unnamed.LoyaltyMessage;

/**
 * Tells the server that the member has read a message.
 */
public class MarkMessageAsReadOperation extends ResultCheckedPostOperation<JsonObject, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;
    /**
     * Only its MessageId is read, and only when the request body is built.
     */
    private final LoyaltyMessage message;

    public MarkMessageAsReadOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                      String userSessionId, LoyaltyMessage message) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
        this.message = message;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "messages/markread");
    }

    @Override
    protected JsonObject getRequest() {
        // Starts with UserSessionId and the two client fields, so MessageId is the only field this
        // call adds.
        JsonObject body = SessionRequestBody.create(connectivitySettings, userSessionId);
        body.addProperty("MessageId", message.MessageId);
        return body;
    }
}
