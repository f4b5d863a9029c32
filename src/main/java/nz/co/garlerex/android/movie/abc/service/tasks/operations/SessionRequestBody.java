package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.google.gson.JsonObject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/**
 * The body of the loyalty calls that need only the user session and the client: UserSessionId,
 * OptionalClientClass and OptionalClientId.
 */
final class SessionRequestBody {

    private SessionRequestBody() {
    }

    static JsonObject create(ConnectivitySettings settings, String userSessionId) {
        JsonObject body = new JsonObject();
        body.addProperty("UserSessionId", userSessionId);
        body.addProperty("OptionalClientClass", settings.getClientClass());
        body.addProperty("OptionalClientId", settings.getClientId());
        return body;
    }
}
