/*
 * Fetches film and trailer ratings for a collection of films in one operation and merges them into
 * loyalty member storage on success. The request queue, connectivity settings, session provider
 * and storage arrive through setter injection after construction. injectMembers must therefore run
 * before provideOperations or handleOperationSuccess, or those fields are still null.
 * ServiceTaskManager creates this task only when a member is logged in.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.Collection;

import nz.co.garlerex.android.framework.service.responses.RetrieveRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.RetrieveRatingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.RetrieveRatingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import com.google.inject.Inject;

public class RetrieveRatingsTask extends GenericServiceTask<RetrieveRatingsNotification> {

    private static final String TAG = RetrieveRatingsTask.class.getSimpleName();
    /**
     * Films whose ratings are requested; handed unchanged to the operation.
     */
    private final Collection<Film> films;
    private final VistaApplication vistaApplication;
    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private LoyaltyMemberStorage mLoyaltyMemberStorage;

    protected RetrieveRatingsTask(VistaApplication vistaApplication, TaskCompletionListener completionListener, Collection<Film> films) {
        super(vistaApplication, completionListener);
        this.vistaApplication = vistaApplication;
        this.films = films;
    }


    @Override
    public ServiceOperation[] provideOperations() {
        return new ServiceOperation[]{
                new RetrieveRatingsOperation(vistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider, films)
        };
    }

    @Override
    protected void handleOperationSuccess(ServiceOperation.OperationResult result) {
        super.handleOperationSuccess(result);
        result.getData();
        // The cast expects the single RetrieveRatingsOperation to deliver a
        // RetrieveRatingsResponse as its data.
        RetrieveRatingsResponse response = (RetrieveRatingsResponse) result.getData();

        // Either array may be null, and each non-null one is wrapped as a list and merged
        // separately; a response with film ratings but null trailer ratings updates only the film
        // ratings.
        if(response.FilmRatings != null){
            mLoyaltyMemberStorage.addOrUpdateFilmRatings(Arrays.asList(response.FilmRatings));
        }

        if(response.FilmTrailerRatings != null){
            mLoyaltyMemberStorage.addOrUpdateFilmTrailerRatings(Arrays.asList(response.FilmTrailerRatings));
        }
    }

    /*
     * Injected services.
     */
    @Inject
    public void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    @Inject
    public void setConnectivitySettings(ConnectivitySettings connectivitySettings) {
        mConnectivitySettings = connectivitySettings;
    }

    @Inject
    public void setUserSessionProvider(UserSessionProvider userSessionProvider) {
        mUserSessionProvider = userSessionProvider;
    }

    @Inject
    public void setLoyaltyMemberStorage(LoyaltyMemberStorage loyaltyMemberStorage) {
        mLoyaltyMemberStorage = loyaltyMemberStorage;
    }

}
