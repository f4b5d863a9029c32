/*
 * Submits a like or dislike plus a comment for a film's trailer and, on success, saves it to
 * loyalty member storage. The operation receives the Film object with the liked flag and comment.
 * The locally stored FilmTrailerRating is instead keyed by the film's identifier. Services arrive
 * by Guice setter injection and are read only when provideOperations or handleOperationSuccess
 * runs.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitFilmTrailerRatingOperation;

import com.google.inject.Inject;
import unnamed.FilmTrailerRating;

public class SubmitFilmTrailerRatingTask extends GenericServiceTask<SubmitFilmTrailerRatingNotification> {
    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private LoyaltyMemberStorage mLoyaltyMemberStorage;

    private final VistaApplication mVistaApplication;
    private final Film mFilm;
    /**
     * The boxed flag is passed as given to both the operation and the stored rating.
     */
    private final Boolean mLiked;
    private final String mComment;

    public SubmitFilmTrailerRatingTask(VistaApplication vistaApplication, TaskCompletionListener listener, Film film, Boolean liked, String comment) {
        super(vistaApplication, listener);
        this.mVistaApplication = vistaApplication;
        mFilm = film;
        mLiked = liked;
        mComment = comment;
    }

    @Override
    public ServiceOperation[] provideOperations() {
        // The operation receives the whole Film rather than its identifier, and a fresh array and
        // operation are built on each call.
        return new ServiceOperation[]{
                new SubmitFilmTrailerRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider,
                      mFilm, mLiked, mComment)};
    }

    @Override
    protected void handleOperationSuccess(OperationResult operationResult) {
        super.handleOperationSuccess(operationResult);
        // getFilmIdentifier requires mFilm to be non-null here. The rating is built only after the
        // base class has processed the success.
        FilmTrailerRating filmTrailerRating = new FilmTrailerRating(mFilm.getFilmIdentifier(), mLiked, mComment);
        mLoyaltyMemberStorage.addOrUpdateFilmTrailerRating(filmTrailerRating);
    }

    /**
     * Guice runs these setters during member injection after the constructor, so none of these
     * services are available inside the constructor.
     */
    @Inject
    public void setRequestQueue(RequestQueue requestQueue) {
        this.mRequestQueue = requestQueue;
    }

    @Inject
    public void setConnectivitySettings(ConnectivitySettings connectivitySettings) {
        this.mConnectivitySettings = connectivitySettings;
    }

    @Inject
    public void setUserSessionProvider(UserSessionProvider userSessionProvider) {
        this.mUserSessionProvider = userSessionProvider;
    }

    @Inject
    public void setLoyaltyMemberStorage(LoyaltyMemberStorage loyaltyMemberStorage) {
        this.mLoyaltyMemberStorage = loyaltyMemberStorage;
    }
}
