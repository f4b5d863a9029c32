/*
 * Posts an ExperienceRating to customerratings/experience/submit. The request is made by
 * RequestFactory from the connectivity settings, with the session id read from the provider when
 * the request is built. The inherited result check reports a missing or non-OK reply as a bad-data
 * failure with the server's code. An OK reply becomes a completion that carries the code and the
 * reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.SubmitExperienceRatingRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.ExperienceRating;

/**
 * Sends the member's rating of a visit (the experience, or the food).
 */
public class SubmitExperienceRatingOperation extends ResultCheckedPostOperation<SubmitExperienceRatingRequest, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final UserSessionProvider userSessionProvider;
    /**
     * Passed through unchanged as the request's Rating, and nothing here checks its contents.
     */
    private final ExperienceRating rating;

    public SubmitExperienceRatingOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                           UserSessionProvider userSessionProvider, ExperienceRating rating) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        this.rating = rating;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "customerratings/experience/submit");
    }

    @Override
    protected SubmitExperienceRatingRequest getRequest() {
        SubmitExperienceRatingRequest request = (SubmitExperienceRatingRequest) RequestFactory.create(SubmitExperienceRatingRequest.class, connectivitySettings);
        // Looked up when the request is built rather than kept from construction, so the session
        // current at executeAsync is the one used.
        request.UserSessionId = userSessionProvider.getUserSessionId();
        request.Rating = rating;
        return request;
    }
}
