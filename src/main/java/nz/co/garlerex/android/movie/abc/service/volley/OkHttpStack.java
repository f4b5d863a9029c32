/*
 * Lets Volley send its requests through OkHttp. For each call it copies the shared client with the
 * Volley request's timeouts and turns the headers, method and body into an OkHttp request. It runs
 * that request on the calling thread and hands the status, headers and streamed body back to
 * Volley's network layer.
 */
package nz.co.garlerex.android.movie.abc.service.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Carries a Volley request over OkHttp, with the request's own timeout.
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the client's connection pool and interceptors, so per-request timeouts
        // cost no new pool. For example, Volley's default 2500 ms timeout becomes 2500 ms each for
        // connect, read and write.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // header() replaces earlier values, so an additional header, such as the cache validators
        // Volley adds, overrides a request header of the same name.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case Request.Method.POST:
                // OkHttp rejects POST and PUT without a body, so an empty body with no media type
                // is sent when the request has none.
                builder.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.PUT:
                builder.put(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.DELETE:
                // DELETE is the one method here that may carry a null body.
                builder.delete(requestBody);
                break;
            default:
                // Any Volley method not matched above is sent as a GET.
                builder.get();
                break;
        }

        // execute() blocks this thread until the headers arrive, which suits Volley's network
        // dispatcher threads.
        Response response = callClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        // Each header line is copied on its own, so repeated names such as Set-Cookie stay
        // separate entries.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength() is -1 when the length is unknown, for example in a chunked reply. The
        // stream is passed on unread for BasicNetwork to consume.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
