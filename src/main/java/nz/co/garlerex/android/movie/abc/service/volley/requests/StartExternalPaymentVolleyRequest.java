/*
 * Volley POST that starts an external payment. The caller supplies the finished JSON body, and the
 * reply is parsed into ExternalPaymentResponse.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import unnamed.ExternalPaymentResponse;

/**
 * Posts a start-external-payment body, already serialised to JSON.
 */
public class StartExternalPaymentVolleyRequest extends VistaVolleyPostRequest<ExternalPaymentResponse> {

    public StartExternalPaymentVolleyRequest(String url, String json, Response.Listener<ExternalPaymentResponse> listener, Response.ErrorListener errorListener) {
        // The string is sent unchanged as the body.
        super(url, json, ExternalPaymentResponse.class, listener, errorListener);
    }
}
