/*
 * Submits one experience rating to the server and, on success, records it in local experience
 * rating storage. The four services come in through Guice setter injection, while the application
 * and rating are fixed at construction. provideOperations wraps them in a single
 * SubmitExperienceRatingOperation. handleOperationSuccess saves the same rating object after the
 * base class has handled the result.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitExperienceRatingOperation;

import com.google.inject.Inject;
import unnamed.ExperienceRating;

public class SubmitExperienceRatingTask extends GenericServiceTask<SubmitExperienceRatingNotification> {
    /**
     * Set only by the injected setters below. provideOperations reads these fields at call time,
     * so injection must have run before operations are requested; otherwise null services are
     * handed to the operation.
     */
    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private ExperienceRatingStorage mExperienceRatingStorage;

    private final VistaApplication mVistaApplication;
    private final ExperienceRating mRating;

    public SubmitExperienceRatingTask(VistaApplication vistaApplication, TaskCompletionListener listener, ExperienceRating rating) {
        super(vistaApplication, listener);
        mVistaApplication = vistaApplication;
        mRating = rating;
    }

    @Override
    public ServiceOperation[] provideOperations() {
        return new ServiceOperation[]{
                new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider, mRating)
        };
    }

    @Override
    protected void handleOperationSuccess(OperationResult operationResult) {
        super.handleOperationSuccess(operationResult);
        // Runs once per successful operation. With a single operation, the rating is saved at most
        // once.
        this.mExperienceRatingStorage.addOrUpdateRating(mRating);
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
    public void setExperienceRatingStorage(ExperienceRatingStorage experienceRatingStorage) {
        this.mExperienceRatingStorage = experienceRatingStorage;
    }
}
