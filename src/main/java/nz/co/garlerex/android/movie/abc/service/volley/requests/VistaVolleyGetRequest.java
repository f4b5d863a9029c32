/*
 * A generic Volley GET that turns a JSON reply into an object of the given class and hands it to
 * the listener. Volley calls getHeaders while sending, parseNetworkResponse on a worker thread,
 * and then deliverResponse on its delivery thread, which is the main thread by default. parseJson
 * is shared with the POST class so both decode replies the same way.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * A GET whose JSON reply is read as T. The optional map holds the request's extra headers.
 */
public class VistaVolleyGetRequest<T> extends Request<T> {

    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers;

    public VistaVolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // With no header map given, getHeaders reports an empty map.
        this(url, clazz, listener, errorListener, null);
    }

    public VistaVolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // OkHttpStack iterates this map, so a null map becomes an empty one instead of failing
        // there.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, clazz);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Reads the body in the charset of its Content-Type (UTF-8 when none is given) as JSON of
     * clazz; an unreadable body is a ParseError.
     */
    public static <T> Response<T> parseJson(NetworkResponse response, Class<T> clazz) {
        try {
            // For example, a Content-Type of 'application/json; charset=ISO-8859-1' decodes the
            // bytes as Latin-1.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry is built from the reply's Cache-Control, Expires and ETag headers. A
            // no-cache or no-store reply yields a null entry, and Volley then does not cache it.
            return Response.success(Json.parse(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            // Volley passes the ParseError to the error listener; the listener given to this
            // request is not called.
            return Response.error(new ParseError(e));
        }
    }
}
