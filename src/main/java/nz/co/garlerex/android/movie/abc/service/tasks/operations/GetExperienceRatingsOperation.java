/*
 * Fetches the member's experience ratings for one cinema transaction from the loyalty REST
 * endpoint. The constructor fixes the cinema id, transaction number, rating types and session
 * time. getRequest copies these into a fresh request together with the current user session id,
 * and getUrl appends a fixed path to the configured host. parseNetworkResponse replaces the
 * default parsing so that upper-case rating type values in the raw JSON text are rewritten before
 * the text reaches Json.parse.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import nz.co.garlerex.android.framework.service.requests.GetExperienceRatingsRequest;
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.RatingType;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import org.joda.time.DateTime;

public class GetExperienceRatingsOperation extends PostServiceOperation<GetExperienceRatingsRequest, GetExperienceRatingsResponse> {

    private final UserSessionProvider mUserSessionProvider;
    private final ConnectivitySettings mConnectivitySettings;

    private final Integer LoyaltyCinemaId;

    /**
     * Given experience types for which ratings should be returned
     */
    private final RatingType[] RatingTypes;

    private final DateTime SessionTime;

    private final Integer CinemaTransactionNumber;

    public GetExperienceRatingsOperation(final VistaApplication application, final RequestQueue requestQueue, final ConnectivitySettings connectivitySettings,
                                         final UserSessionProvider userSessionProvider, final Integer loyaltyCinemaId, final Integer cinemaTransactionNumber,
                                         final RatingType[] ratingTypes, final DateTime sessionTime) {
        super(application, requestQueue);

        mConnectivitySettings = connectivitySettings;
        mUserSessionProvider = userSessionProvider;
        LoyaltyCinemaId = loyaltyCinemaId;
        CinemaTransactionNumber = cinemaTransactionNumber;
        RatingTypes = ratingTypes;
        SessionTime = sessionTime;
    }

    @Override
    public String getUrl() {

        // No separator is inserted, so the configured host URL must not end with a slash or the
        // path gains a double slash.
        return mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/customerratings/experience";
    }

    @Override
    public GetExperienceRatingsRequest getRequest() {

        final GetExperienceRatingsRequest request = RequestFactory.create(GetExperienceRatingsRequest.class, mConnectivitySettings);
        // Read each time getRequest runs rather than at construction, so the request carries the
        // session id current at that moment.
        request.UserSessionId = mUserSessionProvider.getUserSessionId();
        request.CinemaTransactionNumber = CinemaTransactionNumber;
        request.LoyaltyCinemaId = LoyaltyCinemaId;
        request.RatingTypes = RatingTypes;
        request.SessionTime = SessionTime;

        return request;
    }

    @Override
    protected Response<GetExperienceRatingsResponse> parseNetworkResponse(final NetworkResponse response) {

        Response<GetExperienceRatingsResponse> result;
        try {

            // parseCharset takes the charset from the Content-Type header; Volley falls back to
            // ISO-8859-1 when none is given.
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The rating type values arrive upper-case; normalise them before parsing
            responseString = responseString.replace("\"RatingType\":\"FOOD\"", "\"RatingType\":\"Food\"");
            // Only exact matches are rewritten: "RatingType":"FOOD" becomes "RatingType":"Food". A
            // variant with a space after the colon, or any other upper-case value, passes through
            // unchanged.
            responseString = responseString.replace("\"RatingType\":\"EXPERIENCE\"", "\"RatingType\":\"Experience\"");

            final GetExperienceRatingsResponse parsed = Json.parse(responseString, GetExperienceRatingsResponse.class);
            // The cache entry is built from the response headers so Volley can honour the server's
            // caching directives.
            result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // Raised when the charset named in the headers is not supported; it is reported as a
            // ParseError through Volley's error path.
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
