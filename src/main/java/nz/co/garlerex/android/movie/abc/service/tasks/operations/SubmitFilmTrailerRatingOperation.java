/*
 * Posts a trailer rating to customerratings/trailer. The rating is assembled when the request is
 * built, from the film's identifier, the liked flag and the comment, and the session comes from
 * the provider at that time. The inherited result check fails a missing or non-OK reply as bad
 * data with the server's code, and otherwise completes with the reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.FilmTrailerRating;

/**
 * Sends whether the member liked a film's trailer, with an optional comment.
 */
public class SubmitFilmTrailerRatingOperation extends ResultCheckedPostOperation<SubmitFilmTrailerRatingRequest, Response> {

    private final ConnectivitySettings connectivitySettings;
    private final UserSessionProvider userSessionProvider;
    /**
     * Only its film identifier is sent; nothing else about the film goes into the request.
     */
    private final Film film;
    private final boolean liked;
    /**
     * Passed into the rating as given, so a null comment stays null.
     */
    private final String comment;

    public SubmitFilmTrailerRatingOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                            UserSessionProvider userSessionProvider, Film film, boolean liked, String comment) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        this.film = film;
        this.liked = liked;
        this.comment = comment;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "customerratings/trailer");
    }

    @Override
    protected SubmitFilmTrailerRatingRequest getRequest() {
        SubmitFilmTrailerRatingRequest request = (SubmitFilmTrailerRatingRequest) RequestFactory.create(SubmitFilmTrailerRatingRequest.class, connectivitySettings);
        // Read when the request is built, not at construction.
        request.UserSessionId = userSessionProvider.getUserSessionId();
        // A new rating object is made on each build from the stored parts, so the operation holds
        // no rating instance of its own.
        request.Rating = new FilmTrailerRating(film.getFilmIdentifier(), liked, comment);
        return request;
    }
}
