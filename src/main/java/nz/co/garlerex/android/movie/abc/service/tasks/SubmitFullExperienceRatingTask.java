/*
 * Submits up to three ratings in one task (film, experience and food) and afterwards records each
 * supplied rating locally. The constructor rejects a call where all three are null, or where an
 * experience or food rating carries the wrong RatingType. provideOperations emits one operation
 * per non-null rating, in film, experience, food order. handleTaskCompleted saves the film rating
 * to loyalty member storage and the other two to experience rating storage. Services are set by
 * Guice setter injection and read only when those two methods run.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitExperienceRatingOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SubmitFilmRatingOperation;

import com.google.inject.Inject;
import unnamed.ExperienceRating;
import unnamed.FilmRating;
import unnamed.RatingType;

public class SubmitFullExperienceRatingTask extends GenericServiceTask<SubmitExperienceRatingNotification> {
    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private ExperienceRatingStorage mExperienceRatingStorage;
    private LoyaltyMemberStorage mLoyaltyMemberStorage;

    private VistaApplication mVistaApplication;
    private FilmRating mFilmRating;
    private ExperienceRating mExperienceRating;
    private ExperienceRating mFoodRating;

    public SubmitFullExperienceRatingTask(VistaApplication vistaApplication, TaskCompletionListener listener,
                                          FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating) {
        super(vistaApplication, listener);
        mVistaApplication = vistaApplication;
        mFilmRating = filmRating;
        mExperienceRating = experienceRating;
        mFoodRating = foodRating;

        // At least one rating is required, so the operation array is never empty. For example,
        // passing only a film rating is accepted and yields one operation.
        if (mFilmRating == null && mExperienceRating == null && mFoodRating == null) {
            throw new IllegalArgumentException("All rating types cannot be null");
        }

        // Experience and food ratings share the ExperienceRating type, so the RatingType field is
        // what tells them apart. An ExperienceRating of type Food passed as experienceRating
        // throws here.
        if (mExperienceRating != null && mExperienceRating.RatingType != RatingType.Experience) {
            throw new IllegalArgumentException("Experience rating parameter has incorrect RatingType");
        }

        if (mFoodRating != null && mFoodRating.RatingType != RatingType.Food) {
            throw new IllegalArgumentException("Food rating parameter has incorrect RatingType");
        }
    }

    @Override
    public ServiceOperation[] provideOperations() {
        // Example: with film null and both experience and food set, this yields a two-element
        // array, experience then food.
        List<ServiceOperation> operations = new ArrayList<ServiceOperation>();

        if (mFilmRating != null) {
            operations.add(new SubmitFilmRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider,
                    mFilmRating));
        }
        if (mExperienceRating != null) {
            operations.add(new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider,
                    mExperienceRating));
        }
        if (mFoodRating != null) {
            // Food ratings reuse SubmitExperienceRatingOperation; only the RatingType inside the
            // rating differs.
            operations.add(new SubmitExperienceRatingOperation(mVistaApplication, mRequestQueue, mConnectivitySettings, mUserSessionProvider,
                    mFoodRating));
        }

        // A presized array lets toArray fill it in place instead of allocating another.
        return operations.toArray(new ServiceOperation[operations.size()]);
    }

    @Override
    protected void handleTaskCompleted(OperationResults results) {
        // Local storage is updated here once for the whole task, not per operation success as in
        // the single-rating tasks. The base class's completion handling runs first.
        super.handleTaskCompleted(results);

        if (this.mFilmRating != null) {
            this.mLoyaltyMemberStorage.addOrUpdateFilmRating(this.mFilmRating);
        }

        if (this.mExperienceRating != null) {
            // Both ExperienceRating values go to the same storage through addOrUpdateRating,
            // experience before food.
            this.mExperienceRatingStorage.addOrUpdateRating(this.mExperienceRating);
        }

        if (this.mFoodRating != null) {
            this.mExperienceRatingStorage.addOrUpdateRating(this.mFoodRating);
        }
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

    @Inject
    public void setLoyaltyMemberStorage(LoyaltyMemberStorage loyaltyMemberStorage) {
        this.mLoyaltyMemberStorage = loyaltyMemberStorage;
    }
}
