/*
 * Wraps a card wallet lookup as a Volley POST. The request object is turned into a JSON string
 * once, and the reply is parsed into a GetCardWalletResponse.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Posts a card wallet request as JSON.
 */
public class GetCardWalletVolleyRequest extends VistaVolleyPostRequest<GetCardWalletResponse> {

    public GetCardWalletVolleyRequest(String url, GetCardWalletRequest request, Response.Listener<GetCardWalletResponse> listener, Response.ErrorListener errorListener) {
        // Serialising in the constructor means later changes to the request object never reach the
        // body that is sent.
        super(url, Json.serialize(request), GetCardWalletResponse.class, listener, errorListener);
    }
}
