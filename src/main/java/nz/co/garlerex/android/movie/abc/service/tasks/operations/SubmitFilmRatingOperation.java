/*
 * Posts a FilmRating to customerratings/film, in a request created by RequestFactory from the
 * connectivity settings. The user session is taken from the provider when the request is built.
 * The inherited result check turns a missing or non-OK reply into a bad-data failure, and an OK
 * reply into a completion carrying the code and the reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.SubmitFilmRatingRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.FilmRating;

/**
 * Sends the member's score and comment for a film.
 */
public class SubmitFilmRatingOperation extends ResultCheckedPostOperation<SubmitFilmRatingRequest, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final UserSessionProvider userSessionProvider;
    /**
     * Sent as given as the request's Rating, with no checks here.
     */
    private final FilmRating rating;

    public SubmitFilmRatingOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                     UserSessionProvider userSessionProvider, FilmRating rating) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        this.rating = rating;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "customerratings/film");
    }

    @Override
    protected SubmitFilmRatingRequest getRequest() {
        SubmitFilmRatingRequest request = (SubmitFilmRatingRequest) RequestFactory.create(SubmitFilmRatingRequest.class, connectivitySettings);
        // Fetched when the request is built, so a session that changes between construction and
        // execution is picked up.
        request.UserSessionId = userSessionProvider.getUserSessionId();
        request.Rating = rating;
        return request;
    }
}
