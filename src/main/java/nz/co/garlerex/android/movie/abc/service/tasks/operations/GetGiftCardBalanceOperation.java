/*
 * Looks up one gift card's balance with a GET and hands the GiftCard reply to
 * GiftCardBalanceListener, which is given the completion listener; failures go through the base
 * error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import okhttp3.HttpUrl;

/**
 * Looks up a gift card's balance; the reply is handled by {@link GiftCardBalanceListener}.
 */
@Deprecated
public class GetGiftCardBalanceOperation extends ServiceOperation {

    private final RequestQueue requestQueue;
    private final ConnectivitySettings connectivitySettings;
    private final String cardNumber;

    public GetGiftCardBalanceOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings, String cardNumber) {
        super(vistaApplication);
        this.requestQueue = requestQueue;
        this.connectivitySettings = connectivitySettings;
        this.cardNumber = cardNumber;
    }

    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
        // addPathSegment percent-encodes the card number, so a number with spaces or slashes stays
        // one segment. With card 1234 the URL ends in
        // /WSVistaWebClient/RESTData.svc/gift-cards/balance/1234. The host URL must parse, or
        // HttpUrl.parse gives null.
        String url = HttpUrl.parse(connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTData.svc").newBuilder()
                .addPathSegment("gift-cards")
                .addPathSegment("balance")
                .addPathSegment(cardNumber)
                .build().toString();
        // Returns at once; the completion listener is told later from Volley's callbacks.
        requestQueue.add(new VistaVolleyGetRequest<>(url, GiftCard.class, new GiftCardBalanceListener(this, listener), getErrorListener(listener)));
    }
}
