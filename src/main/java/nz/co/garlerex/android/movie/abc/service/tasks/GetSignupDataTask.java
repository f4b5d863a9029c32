/*
 * Gathers what a membership sign-up screen needs by bundling four lookups into one task: member
 * field settings, clubs, loyalty genre preferences and loyalty cinemas. getOperations builds and
 * caches the list, the base ServiceTask runs it, and GetSignupDataNotification is the notification
 * type linked to the task. All four operations share the injected app settings. Three of them also
 * use the request queue and preference data. The clubs lookup uses the injected DataProvider
 * instead and takes no request queue.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSignupDataNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetClubsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetLoyaltyCinemasOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetLoyaltyGenrePreferencesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberFieldSettingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import com.google.inject.Inject;

public class GetSignupDataTask extends ServiceTask {
    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private AppSettings mAppSettings;

    @Inject
    private PreferenceData mPreferenceData;

    @Inject
    private DataProvider dataProvider;
    private List<ServiceOperation> mOperations;

    public GetSignupDataTask(VistaApplication application, TaskCompletionListener completionListener) {
        super(application, completionListener);
    }

    @Override
    public String name() {
        // The name is fixed, so every sign-up data task shares it.
        return "GetSignupData";
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // The list is built once on the first call. After that the same list and the same four
        // operation instances are returned.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new GetMemberFieldSettingsOperation(getVistaApplication(),
                    mRequestQueue, mAppSettings, mPreferenceData));
            // Unlike the other three operations, this one is given the DataProvider rather than
            // the request queue and preference data.
            mOperations.add(new GetClubsOperation(getVistaApplication(), dataProvider, mAppSettings));
            mOperations.add(new GetLoyaltyGenrePreferencesOperation(getVistaApplication(), mRequestQueue, mAppSettings, mPreferenceData));
            mOperations.add(new GetLoyaltyCinemasOperation(getVistaApplication(), mRequestQueue, mAppSettings, mPreferenceData));
        }
        return mOperations;
    }

    @Override
    public Class<GetSignupDataNotification> getNotificationClass() {
        return GetSignupDataNotification.class;
    }
}
