/*
 * Posts JSON straight onto the shared Volley queue and turns each request's success and error
 * callbacks into a jdeferred promise. Validation sends the serialised request unchanged. Update
 * builds a LoyaltyRequest through RequestFactory, fills in the user session and member, then adds
 * the ReturnMember flag to the JSON tree before posting.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Inject;

import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Calls under the host's RESTLoyalty.svc path. These calls log the member in, so they are sent as
 * they are, without first refreshing the user session.
 */
public class RestLoyaltyApi implements IRestLoyaltyApi {

    /**
     * Read on every call, so a change to the host setting applies to the next request.
     */
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;

    @Inject
    public RestLoyaltyApi(ConnectivitySettings connectivitySettings, RequestQueue requestQueue) {
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
    }

    private String getBaseUrl() {
        // The host URL plus this fixed path, then each method appends its own route, such as
        // /member/validate.
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc";
    }

    /**
     * The Volley success listener resolves the deferred and the error listener rejects it, with
     * the raw VolleyError. The promise is returned before the request runs, and it settles exactly
     * once, from whichever listener fires.
     */
    private <TResponse> Promise<TResponse, VolleyError, String> post(String url, String json, Class<TResponse> clazz) {
        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();
        requestQueue.add(new VistaVolleyPostRequest<>(url, json, clazz, deferred::resolve, deferred::reject));
        return deferred.promise();
    }

    @Override
    public Promise<ValidateMemberResponse, VolleyError, String> validateLoyaltyMember(ValidateMemberRequest request) {
        // The request object is serialised as it is and sent as the body.
        return post(getBaseUrl() + "/member/validate", Json.serialize(request), ValidateMemberResponse.class);
    }

    /**
     * Sends the member as a LoyaltyRequest plus the ReturnMember flag.
     */
    @Override
    public Promise<Response, VolleyError, String> updateLoyaltyMember(LoyaltyMemberParams params) {
        // The cast is needed because RequestFactory.create is called with the class to build and
        // the connectivity settings. The object it returns is then given this call's session and
        // member.
        LoyaltyRequest request = (LoyaltyRequest) RequestFactory.create(LoyaltyRequest.class, connectivitySettings);
        request.UserSessionId = params.userSessionId;
        request.LoyaltyMember = params.member;
        // The request is serialised and then parsed back into a JsonObject, so the flag can sit
        // beside the fields that Json.serialize produced.
        JsonObject body = JsonParser.parseString(Json.serialize(request)).getAsJsonObject();
        // addProperty with a boolean keeps the flag as a JSON true or false, not a string.
        body.addProperty("ReturnMember", params.returnMember);
        return post(getBaseUrl() + "/member/update", body.toString(), Response.class);
    }
}
