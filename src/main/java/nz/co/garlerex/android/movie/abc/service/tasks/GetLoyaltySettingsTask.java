/*
 * Fetches loyalty settings by giving GenericServiceTask a single GetLoyaltySettingsOperation. The
 * task's notification type is fixed by the generic parameter GetLoyaltySettingsTaskNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetLoyaltySettingsTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetLoyaltySettingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import com.google.inject.Inject;

public class GetLoyaltySettingsTask extends GenericServiceTask<GetLoyaltySettingsTaskNotification> {

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private PreferenceData mPreferenceData;

    @Inject
    private RequestQueue mRequestQueue;

    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * task.
     */
    protected GetLoyaltySettingsTask(VistaApplication application, TaskCompletionListener completionListener) {
        super(application, completionListener);
    }

    @Override
    public ServiceOperation[] provideOperations() {
        // Each call builds a new array and a new operation instead of caching them. Each one reads
        // the injected queue, settings and preference data as they stand at call time.
        return new ServiceOperation[]{
                new GetLoyaltySettingsOperation(getVistaApplication(), mRequestQueue, mConnectivitySettings, mPreferenceData)
        };
    }
}
