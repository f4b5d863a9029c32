/*
 * Fetches the card wallet for the current user session from the server and replaces the locally
 * held wallet cards with the mapped result. executeAsync builds a request stamped with the session
 * id, sends it to the URL from getUrl, and adds it to the application's Volley request queue; the
 * answer arrives later in the anonymous listener. On an OK result code each returned card is
 * mapped through MappingService into the shared CardWalletData and success is reported. Any other
 * code reports FailedServerError, and transport errors go through the inherited error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.GetCardWalletVolleyRequest;

import unnamed.CardWalletItem;
import unnamed.ResultCode;

@Deprecated
public class GetCardWalletOperation extends WalletOperation {

    /**
     * Resolved from the injector when the instance is built, so the injector must be set up before
     * any instance is created.
     */
    final MappingService mappingService = Injection.getInjector().getInstance(MappingService.class);

    final DataProvider dataProvider;
    private final UserSessionProvider userSessionProvider;
    private final ConnectivitySettings connectivitySettings;

    public GetCardWalletOperation(VistaApplication vistaApplication, DataProvider dataProvider, UserSessionProvider userSessionProvider, ConnectivitySettings connectivitySettings) {
        super(vistaApplication, connectivitySettings);
        this.dataProvider = dataProvider;
        this.userSessionProvider = userSessionProvider;
        // Kept as well as passed to the superclass because RequestFactory needs it when each
        // request is built.
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public void executeAsync(final OperationCompletionListener listener, List<OperationResult> priorResults) {

        final String url = getUrl();
        final GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);
        // Read when executeAsync runs rather than at construction, so a session that changes in
        // between is picked up.
        request.UserSessionId = userSessionProvider.getUserSessionId();

        GetCardWalletVolleyRequest operationRequest = new GetCardWalletVolleyRequest(url, request,
                new Response.Listener<GetCardWalletResponse>() {
                    @Override
                    public void onResponse(GetCardWalletResponse response) {
                        if (response.ResultCode == ResultCode.OK) {
                            CardWalletData cardWalletData = dataProvider.getCardWalletData();
                            // A null Cards array still yields this empty list, so a successful
                            // reply without cards clears the stored wallet instead of leaving old
                            // cards in place.
                            List cards = new ArrayList<>();

                            if (response.Cards != null) {
                                for (CardWalletItem responseCard : response.Cards) {
                                    cards.add(mappingService.mapWalletCard(responseCard));
                                }
                            }
                            cardWalletData.setData(cards);

                            // Called only after the store is updated, so a listener reading
                            // CardWalletData sees the new cards.
                            listener.onOperationComplete();

                        } else {
                            listener.onOperationFailure(TaskSuccessState.FailedServerError);
                        }
                    }
                },
                getErrorListener(listener));

        getVistaApplication().getVolleyProvider().getRequestQueue().add(operationRequest);
    }
}
