/*
 * POSTs a member item list request for the user session and, on success, stores the reply's Items
 * in LoyaltyMemberStorage. Unlike the other loyalty POSTs here, the request is built by hand
 * instead of through RequestFactory, so the client class and id are set explicitly.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;

import unnamed.LoyaltyMemberItems;

/**
 * Loads the rewards, tickets and concessions of the member logged in to the user session and
 * stores them.
 */
public class GetMemberItemsOperation extends ResultCheckedPostOperation<GetMemberItemListRequest, GetMemberItemsOperation.ItemsResponse> {

    private final LoyaltyMemberStorage memberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final String userSessionId;

    public GetMemberItemsOperation(VistaApplication vistaApplication, RequestQueue requestQueue, LoyaltyMemberStorage memberStorage,
                                   ConnectivitySettings connectivitySettings, String userSessionId) {
        super(vistaApplication, requestQueue);
        this.memberStorage = memberStorage;
        this.connectivitySettings = connectivitySettings;
        this.userSessionId = userSessionId;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "items");
    }

    @Override
    protected GetMemberItemListRequest getRequest() {
        GetMemberItemListRequest request = new GetMemberItemListRequest();
        request.UserSessionId = userSessionId;
        // All three kinds are asked for: ticket types, discounts and concessions.
        request.GetTicketTypes = true;
        request.GetDiscounts = true;
        request.GetConcessions = true;
        // Client class and id are read from the connectivity settings each time a request is
        // built, so a change in settings shows in the next request.
        request.OptionalClientClass = connectivitySettings.getClientClass();
        request.OptionalClientId = connectivitySettings.getClientId();
        return request;
    }

    @Override
    protected void onSuccess(ItemsResponse response) {
        // Items is stored as read from the reply, even when the reply left it null.
        memberStorage.putLoyaltyMemberItems(response.Items);
    }

    /**
     * Response subtype adding the Items field the reply is read into.
     */
    public static class ItemsResponse extends Response {
        public LoyaltyMemberItems Items;
    }
}
