/*
 * Fetches a user's experience and food ratings for one cinema transaction and session time, saves
 * them in ExperienceRatingStorage and reports them through a jdeferred promise. provideOperations
 * supplies one GetExperienceRatingsOperation built from the constructor arguments and the
 * setter-injected services. On success, handleOperationSuccess matches each requested rating type
 * against the response, stores what it finds (or null where nothing matches) and resolves the
 * deferred with a UserRating; on failure, the deferred is rejected. Setter injection must finish
 * before either method runs.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetExperienceRatingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetExperienceRatingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ExperienceRating;
import unnamed.RatingType;
import unnamed.UserRating;
import timber.log.Timber;
import javax.inject.Inject;
import org.joda.time.DateTime;

public class GetExperienceRatingsTask extends GenericServiceTask<GetExperienceRatingsNotification> {
    private static final String TAG = "RetrieveRatingsTask";

    private RequestQueue mRequestQueue;
    private ConnectivitySettings mConnectivitySettings;
    private UserSessionProvider mUserSessionProvider;
    private ExperienceRatingStorage mExperienceRatingStorage;

    private VistaApplication mVistaApplication;

    private Integer mLoyaltyCinemaId;
    private Integer mCinemaTransactionNumber;
    private RatingType[] mRatingTypes;
    private DateTime mSessionTime;

    /**
     * Created with the instance and settled only by the two handlers below; promise() exposes its
     * read-only side.
     */
    private final Deferred<UserRating, Throwable, Void> deferred = new DeferredObject<>();

    protected GetExperienceRatingsTask(final VistaApplication vistaApplication,
                                       final TaskCompletionListener taskCompletionListener,
                                       final Integer loyaltyCinemaId,
                                       final Integer cinemaTransactionNumber,
                                       final RatingType[] ratingTypes,
                                       final DateTime sessionTime)
    {
        super(vistaApplication, taskCompletionListener);
        mVistaApplication = vistaApplication;
        mLoyaltyCinemaId = loyaltyCinemaId;
        mCinemaTransactionNumber = cinemaTransactionNumber;
        mRatingTypes = ratingTypes;
        mSessionTime = sessionTime;
    }

    @Override
    public ServiceOperation[] provideOperations() {

        return new ServiceOperation[]{
                new GetExperienceRatingsOperation(mVistaApplication, mRequestQueue, mConnectivitySettings,
                        mUserSessionProvider, mLoyaltyCinemaId, mCinemaTransactionNumber, mRatingTypes, mSessionTime)
        };
    }

    @Override
    protected void handleOperationSuccess(ServiceOperation.OperationResult result) {
        super.handleOperationSuccess(result);

        // getData is assigned straight to the response type, so the operation's result data must
        // be a GetExperienceRatingsResponse.
        final GetExperienceRatingsResponse response = result.getData();

        ExperienceRating experienceRating = null;
        ExperienceRating foodRating = null;

        // Each requested type is checked against every returned rating, so mRatingTypes and
        // response.Ratings must be non-null. For example, types [Food, Experience] with only a
        // matching Food rating store that rating, store null for the Experience identifier, and
        // resolve UserRating(null, foodRating).
        for (RatingType type: mRatingTypes) {
            try {
                final ExperienceRatingIdentifier identifier = new ExperienceRatingIdentifier(mLoyaltyCinemaId,
                        mCinemaTransactionNumber,
                        mSessionTime,
                        type);

                boolean ratingFound = false;
                for (ExperienceRating rating: response.Ratings) {
                    // If several ratings match, each is passed to storage in turn, and the last
                    // one fills the UserRating slot.
                    if (rating.getIdentifier().equals(identifier)) {
                        mExperienceRatingStorage.addOrUpdateRating(identifier, rating);
                        ratingFound = true;

                        // The switch has no default, so a matching rating of any other type is
                        // stored but left out of the UserRating.
                        switch (type) {
                            case Food:
                                foodRating = rating;
                                break;
                            case Experience:
                                experienceRating = rating;
                                break;
                        }
                    }
                }

                // An unmatched type still gets a storage entry, with a null rating.
                if (!ratingFound) {
                    mExperienceRatingStorage.addOrUpdateRating(identifier, null);
                }
            } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
                Timber.e(e);
            }
        }

        // Either argument may be null when no rating of that type matched.
        final UserRating userRating = new UserRating(experienceRating, foodRating);
        deferred.resolve(userRating);
    }

    @Override
    protected void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState taskState) {
        super.handleOperationFailure(result, taskState);
        // The details in result and taskState are not passed on, so promise() callers see only
        // this message.
        deferred.reject(new Exception("Can't fetch user rating"));
    }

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
    public void setExperienceRatingStorage(ExperienceRatingStorage experienceRatingStorage) {
        mExperienceRatingStorage = experienceRatingStorage;
    }

    public Promise<UserRating, Throwable, Void> promise() {
        return deferred.promise();
    }
}
