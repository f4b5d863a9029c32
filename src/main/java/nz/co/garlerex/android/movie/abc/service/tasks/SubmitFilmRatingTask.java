/*
 * Submits a score and comment for one film and, on success, stores the same rating in loyalty
 * member storage. Guice fills the four services through setters, and provideOperations reads them
 * when called. It builds a single SubmitFilmRatingOperation around a FilmRating made from the
 * film's identifier, score and comment. handleOperationSuccess builds an equal-valued FilmRating
 * from the same three fields and passes it to addOrUpdateFilmRating.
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
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitFilmRatingOperation;

import com.google.inject.Inject;
import unnamed.FilmRating;

public class SubmitFilmRatingTask extends GenericServiceTask<SubmitFilmRatingNotification> {
    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private LoyaltyMemberStorage mLoyaltyMemberStorage;

    private final VistaApplication mVistaApplication;
    /**
     * Must be non-null, because both provideOperations and handleOperationSuccess call
     * getFilmIdentifier on it.
     */
    private final Film mFilm;
    /**
     * The boxed score is passed unchanged into FilmRating, and this class applies no range check
     * to it.
     */
    private final Integer mScore;
    private final String mComment;

    public SubmitFilmRatingTask(VistaApplication vistaApplication, TaskCompletionListener listener, Film film, Integer score, String comment) {
        super(vistaApplication, listener);
        this.mVistaApplication = vistaApplication;
        mFilm = film;
        mScore = score;
        mComment = comment;
    }

    @Override
    public ServiceOperation[] provideOperations() {
        // Creates a fresh operation and rating object on each call, using whatever services the
        // setters have set by then.
        return new ServiceOperation[]{
                new SubmitFilmRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider,
                        new FilmRating(mFilm.getFilmIdentifier(), mScore, mComment))};
    }

    @Override
    protected void handleOperationSuccess(OperationResult operationResult) {
        super.handleOperationSuccess(operationResult);
        // A separate FilmRating instance from the one sent, built from the same final fields so it
        // carries the same identifier, score and comment.
        FilmRating filmRating = new FilmRating(mFilm.getFilmIdentifier(), mScore, mComment);
        mLoyaltyMemberStorage.addOrUpdateFilmRating(filmRating);
    }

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
