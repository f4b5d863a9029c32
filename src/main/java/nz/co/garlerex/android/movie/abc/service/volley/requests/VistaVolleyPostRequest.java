/*
 * JsonRequest subclass for Volley POSTs. JsonRequest holds the body string, the JSON content type
 * and the listener; this class only adds decoding through the shared parseJson.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * A POST of a JSON body whose JSON reply is read as T.
 */
public class VistaVolleyPostRequest<T> extends JsonRequest<T> {

    private final Class<T> clazz;

    public VistaVolleyPostRequest(String url, String jsonBody, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // JsonRequest sends the body as UTF-8 bytes with a JSON content type.
        super(Method.POST, url, jsonBody, listener, errorListener);
        this.clazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return VistaVolleyGetRequest.parseJson(response, clazz);
    }
}
