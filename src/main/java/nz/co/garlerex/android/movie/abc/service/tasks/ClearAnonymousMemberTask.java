/*
 * Builds a service task that clears an anonymous loyalty member for a given user session.
 * getOperations lazily creates one ClearAnonymousMemberOperation and caches the list. That
 * operation receives the injected request queue, loyalty member storage and connectivity settings,
 * plus the session id given at construction. The injected fields must be populated before
 * getOperations is first called, because their values are captured into the operation at that
 * point.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ClearAnonymousMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ClearAnonymousMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;

public class ClearAnonymousMemberTask extends ServiceTask {

    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private UserSettings mUserSettings;

    @Inject
    private OrderState mOrderState;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;

    @Inject
    private LoyaltySettings mLoyaltySettings;

    private List<ServiceOperation> mOperations;

    /**
     * Passed unchanged to the operation; the task itself never reads or checks it, so a null id
     * reaches the operation as is.
     */
    private String mUserSessionId;

    public ClearAnonymousMemberTask(VistaApplication application, TaskCompletionListener listener, String userSessionId) {
        super(application, listener);

        mUserSessionId = userSessionId;
    }

    public String name(){ return "ClearAnonymousMemberTask"; }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return ClearAnonymousMemberNotification.class;
    }


    @Override
    protected List<ServiceOperation> getOperations() {

        // Creation happens only once: later calls reuse this list, so fields that change after the
        // first call do not reach the operation.
        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            mOperations.add(new ClearAnonymousMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    mUserSessionId));
        }

        return mOperations;
    }
}
