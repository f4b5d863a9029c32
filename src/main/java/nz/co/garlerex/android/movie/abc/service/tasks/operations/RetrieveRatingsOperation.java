/*
 * Builds its request at send time from the session provider and the given films. The inherited
 * result check fails a missing or non-OK reply as bad data with the server's code. Otherwise it
 * completes with the result code and the reply.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.RetrieveRatingsRequest;
import nz.co.garlerex.android.framework.service.responses.RetrieveRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.FilmIdentifier;

/**
 * Loads the member's film and trailer ratings of the given films; the reply is the result's data.
 */
public class RetrieveRatingsOperation extends ResultCheckedPostOperation<RetrieveRatingsRequest, RetrieveRatingsResponse> {

    private final ConnectivitySettings connectivitySettings;
    private final UserSessionProvider userSessionProvider;
    /**
     * Kept by reference and only iterated when the request is built, so changes made to the
     * collection before sending are included.
     */
    private final Collection<Film> films;

    public RetrieveRatingsOperation(VistaApplication vistaApplication, RequestQueue requestQueue, ConnectivitySettings connectivitySettings,
                                    UserSessionProvider userSessionProvider, Collection<Film> films) {
        super(vistaApplication, requestQueue);
        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        this.films = films;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(connectivitySettings, "customerratings/films");
    }

    @Override
    protected RetrieveRatingsRequest getRequest() {
        RetrieveRatingsRequest request = (RetrieveRatingsRequest) RequestFactory.create(RetrieveRatingsRequest.class, connectivitySettings);
        // Read when the request is built, not when the operation is created, so the session
        // current at executeAsync is the one sent.
        request.UserSessionId = userSessionProvider.getUserSessionId();
        List<FilmIdentifier> identifiers = new ArrayList<>();
        // One identifier per film, in iteration order. A film that appears twice is sent twice,
        // and an empty collection sends an empty array rather than null.
        for (Film film : films) {
            identifiers.add(film.getFilmIdentifier());
        }
        // A presized array of the list; for example, three films give a three-element
        // FilmIdentifiers array.
        request.FilmIdentifiers = identifiers.toArray(new FilmIdentifier[identifiers.size()]);
        return request;
    }
}
