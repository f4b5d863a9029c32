/*
 * POSTs the user session to the loyalty messages URL and stores the returned messages. The
 * isAnonymous flag picks the storage slot, the anonymous member's or the logged-in member's, so
 * the same operation serves both kinds of member.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;

import unnamed.LoyaltyMessage;

/**
 * Loads the messages of the member logged in to the user session and stores them as the
 * member's, or the anonymous member's.
 */
public class GetMemberMessagesOperation extends ResultCheckedPostOperation<JsonObject, GetMemberMessagesOperation.MessagesResponse> {

    private final LoyaltyMemberStorage memberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;
    /**
     * Fixed at construction, so one instance always writes to the same slot.
     */
    private final boolean isAnonymous;

    public GetMemberMessagesOperation(VistaApplication vistaApplication, RequestQueue requestQueue, LoyaltyMemberStorage memberStorage,
                                      ConnectivitySettings connectivitySettings, String userSessionId, boolean isAnonymous) {
        super(vistaApplication, requestQueue);
        this.memberStorage = memberStorage;
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
        this.isAnonymous = isAnonymous;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "messages");
    }

    @Override
    protected JsonObject getRequest() {
        return SessionRequestBody.create(connectivitySettings, userSessionId);
    }

    @Override
    protected void onSuccess(MessagesResponse response) {
        // A reply without Messages stores an empty array instead of null;
        // ClearAnonymousMemberOperation is where the anonymous slot is set to null.
        LoyaltyMessage[] messages = response.Messages != null ? response.Messages : new LoyaltyMessage[0];
        if (isAnonymous) {
            memberStorage.putAnonymousMemberMessages(messages);
        } else {
            memberStorage.putLoyaltyMemberMessages(messages);
        }
    }

    /**
     * Response subtype adding the Messages array the reply is read into; it may be absent.
     */
    public static class MessagesResponse extends Response {
        public LoyaltyMessage[] Messages;
    }
}
