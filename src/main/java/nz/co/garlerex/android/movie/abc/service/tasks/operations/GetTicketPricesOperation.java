/*
 * Loads the ticket types of the order's selected session with a GET and stores them in TicketData.
 * The URL names the ticketing session id while the result is stored under the indexing session id;
 * both are read from OrderState. With a member logged in, the user session id goes in the query.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.Arrays;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import okhttp3.HttpUrl;

import unnamed.ResultCode;

/**
 * Loads the ticket types and prices of the order's session and keeps them under its session id.
 * With a member logged in, the user session goes along, so the member's tickets are included.
 */
public class GetTicketPricesOperation extends GetServiceOperation<GetTicketPricesOperation.TicketsResponse> {

    private final ConnectivitySettings connectivitySettings;
    private final LoyaltyService loyaltyService;
    private final OrderState orderState;
    private final UserSessionProvider userSessionProvider;
    private final TicketData ticketData;

    public GetTicketPricesOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                    LoyaltyService loyaltyService, OrderState orderState, UserSessionProvider userSessionProvider, TicketData ticketData) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.loyaltyService = loyaltyService;
        this.orderState = orderState;
        this.userSessionProvider = userSessionProvider;
        this.ticketData = ticketData;
    }

    @Override
    protected String getUrl() {
        // E.g. cinema 5 and session 42 give
        // host/WSVistaWebClient/RESTData.svc/cinemas/5/sessions/42/tickets, plus a userSessionId
        // query parameter when a member is logged in. Ids are percent-encoded as path segments.
        HttpUrl.Builder url = HttpUrl.parse(connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTData.svc").newBuilder()
                .addPathSegment("cinemas")
                .addPathSegment(orderState.getSelectedCinemaId())
                .addPathSegment("sessions")
                .addPathSegment(orderState.getTicketingSessionId())
                .addPathSegment("tickets");
        // Logged-in state is read when the URL is built at execution, not at construction.
        if (loyaltyService.isMemberLoggedIn()) {
            url.addQueryParameter("userSessionId", userSessionProvider.getUserSessionId());
        }
        return url.build().toString();
    }

    @Override
    protected boolean isBadData(TicketsResponse response) {
        // Any result code but OK, or no tickets array, is bad data, so onComplete never sees a
        // null Tickets; an empty array still passes.
        return response.getResult() != ResultCode.OK || response.Tickets == null;
    }

    @Override
    protected void onComplete(TicketsResponse response) {
        // Stored as a fixed-size list backed by the reply's array.
        ticketData.setTicketsForSession(orderState.getIndexingSessionId().getValue(), Arrays.asList(response.Tickets));
    }

    /**
     * Nothing to undo on failure, since nothing is stored before success.
     */
    @Override
    protected void onFailure() {
    }

    /**
     * Reply shape: the result code and the session's ticket types; getResult exposes the code for
     * isBadData.
     */
    public static class TicketsResponse implements IResponse {
        public ResultCode ResponseCode;
        public SessionTicketType[] Tickets;

        @Override
        public ResultCode getResult() {
            return ResponseCode;
        }
    }
}
