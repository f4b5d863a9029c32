/*
 * Turns each call into a Volley request on the shared RequestQueue and returns a jdeferred Promise
 * that the request's listeners resolve or reject. url() builds every API address from the base URL
 * in ConnectivitySettings. get() and getList() turn typed GET replies into promises, and getList
 * wraps an array reply in a list. The feedback calls drop the reply body and resolve with null,
 * and the image download uses a raw Request that writes the bytes to a file. No method blocks;
 * results arrive only through the promise callbacks.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.inject.Inject;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.joda.time.LocalDate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetDownloadImageToFile;
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;

import okhttp3.HttpUrl;

/**
 * The client of the mobile API: cinemas, films, sessions, in-app messages, a member's bookings and
 * feedback, all JSON under the configured mobile API URL; and image downloads.
 */
public class MobileApi {

    /**
     * The base URL is read from these settings on every call, so a changed setting applies to the
     * next request. Every request is added to this queue, and the queue's own threads run it.
     */
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;

    @Inject
    public MobileApi(ConnectivitySettings connectivitySettings, RequestQueue requestQueue) {
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
    }

    /**
     * addPathSegment encodes each segment, so an id such as "a/b" stays one segment as "a%2Fb". If
     * the base URL doesn't parse, HttpUrl.parse returns null and newBuilder throws
     * NullPointerException.
     */
    private HttpUrl.Builder url(String... pathSegments) {
        HttpUrl.Builder builder = HttpUrl.parse(connectivitySettings.getMobileApiUrl()).newBuilder();
        for (String segment : pathSegments) {
            builder.addPathSegment(segment);
        }
        return builder;
    }

    /**
     * The deferred's resolve and reject are passed in as the request's success and error
     * listeners. Nothing ever reports progress, so the String progress type stays unused.
     */
    private <T> Promise<T, VolleyError, String> get(String url, Class<T> clazz) {
        Deferred<T, VolleyError, String> deferred = new DeferredObject<>();
        requestQueue.add(new VistaVolleyGetRequest<>(url, clazz, deferred::resolve, deferred::reject));
        return deferred.promise();
    }

    private <T> Promise<List<T>, VolleyError, String> getList(String url, Class<T[]> clazz) {
        // A null reply body resolves with an empty list rather than null. The copy into ArrayList
        // makes the list resizable, unlike the fixed-size view from Arrays.asList.
        Deferred<List<T>, VolleyError, String> deferred = new DeferredObject<>();
        get(url, clazz)
                .done(items -> deferred.resolve(items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items))))
                .fail(deferred::reject);
        return deferred.promise();
    }

    public Promise<List<MobileCinema>, VolleyError, String> getCinemas() {
        return getList(url("cinemas").build().toString(), MobileCinema[].class);
    }

    public Promise<List<Film>, VolleyError, String> getFilms() {
        return getList(url("films").build().toString(), Film[].class);
    }

    /**
     * The sessions of one cinema on one business day.
     */
    public Promise<List<Session>, VolleyError, String> getSessions(String cinemaId, LocalDate date) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, and addQueryParameter encodes it as a
        // query value.
        return getList(url("cinemas", cinemaId, "sessions").addQueryParameter("date", date.toString()).build().toString(), Session[].class);
    }

    public Promise<List<InAppMessageEntity>, VolleyError, String> getInAppMessages() {
        return getList(url("inappmessages").build().toString(), InAppMessageEntity[].class);
    }

    public Promise<List<BookingEntity>, VolleyError, String> getBookings(GetBookingsRequest request) {
        // encodedQuery takes the query as already encoded, which toUrlQueryString does with
        // URLEncoder; addQueryParameter would encode it a second time. For example, a session id
        // "a b" is sent as "userSessionId=a+b".
        return getList(url("bookings").encodedQuery(request.toUrlQueryString()).build().toString(), BookingEntity[].class);
    }

    public Promise<BookingEntity, VolleyError, String> getSingleBooking(String vistaBookingId, GetSingleBookingRequest request) {
        // The booking id becomes its own path segment, encoded by url(), and the session id and
        // booking number go in the query.
        return get(url("bookings", vistaBookingId).encodedQuery(request.toUrlQueryString()).build().toString(), BookingEntity.class);
    }

    /**
     * Resolves when the feedback service answers.
     */
    public Promise<Void, VolleyError, String> getFeedbackAvailability(GetFeedbackAvailabilityRequest request) {
        // The reply is parsed as a plain Object and then ignored, so only success or failure
        // reaches the caller.
        Deferred<Void, VolleyError, String> deferred = new DeferredObject<>();
        get(url("feedback", "availability").build().toString(), Object.class)
                .done(reply -> deferred.resolve(null))
                .fail(deferred::reject);
        return deferred.promise();
    }

    public Promise<Void, VolleyError, String> sendFeedback(SendFeedbackRequest request) {
        Deferred<Void, VolleyError, String> deferred = new DeferredObject<>();
        // The request is serialized as the JSON body. Its reply is parsed as Object and dropped,
        // so the promise resolves with null on success.
        requestQueue.add(new VistaVolleyPostRequest<>(url("feedback").build().toString(), Json.serialize(request), Object.class,
                reply -> deferred.resolve(null), deferred::reject));
        return deferred.promise();
    }

    /**
     * Downloads the image at the request's URL into its file, and resolves with the file.
     */
    public Promise<File, VolleyError, String> getDownloadImageToFile(final GetDownloadImageToFile request) {
        final Deferred<File, VolleyError, String> deferred = new DeferredObject<>();
        // The error listener is reject, so a network failure, an error status and the ParseError
        // below all fail the promise.
        requestQueue.add(new Request<File>(Request.Method.GET, request.getImageUrl(), deferred::reject) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                // Try-with-resources closes the stream even when the write fails. An existing file
                // is overwritten, not appended to, and an IOException can leave it partly written.
                try (OutputStream out = new FileOutputStream(request.getFile())) {
                    out.write(response.data);
                    // The cache entry parsed from the reply headers lets Volley cache the image as
                    // those headers allow.
                    return Response.success(request.getFile(), HttpHeaderParser.parseCacheHeaders(response));
                } catch (IOException e) {
                    // Wrapping the IOException in a ParseError sends it to the error listener, so
                    // the promise is rejected instead of resolved.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(File file) {
                // Volley calls this only after parseNetworkResponse returned success. It resolves
                // with the same File object the request named.
                deferred.resolve(file);
            }
        });
        return deferred.promise();
    }
}
