/*
 * Sends a loyalty member's updated details to the server and pairs that with a
 * MinimalValidateLoyaltyMemberOperation. getOperations lazily builds a two-entry list,
 * UpdateMemberOperation followed by the validation operation, and gives both the same member and
 * user session id. The four services are Guice field-injected after construction, so the list is
 * built on first request rather than in the constructor. The cached list is returned on every
 * later call.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.UpdateMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.MinimalValidateLoyaltyMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.UpdateMemberOperation;

import com.google.inject.Inject;
import unnamed.LoyaltyMember;

public class UpdateMemberTask extends ServiceTask {
    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;

    /**
     * Used only by the validation operation, together with mMemberStorage; the update operation
     * receives neither.
     */
    @Inject
    private LoyaltySettings loyaltySettings;

    private String mUserSessionId;
    private LoyaltyMember mLoyaltyMember;
    /**
     * Passed only to UpdateMemberOperation.
     */
    private boolean mUpdatePreferences;

    private List<ServiceOperation> mOperations;

    public UpdateMemberTask(VistaApplication vistaApplication, TaskCompletionListener listener,
                            LoyaltyMember loyaltyMember, String userSessionId, boolean updatePreferences) {
        super(vistaApplication, listener);
        mUserSessionId = userSessionId;
        mLoyaltyMember = loyaltyMember;
        mUpdatePreferences = updatePreferences;
    }

    @Override
    public String name() {
        // A fixed literal that matches the class's simple name.
        return "UpdateMemberTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return UpdateMemberNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        if (mOperations == null) {

            mOperations = new ArrayList<ServiceOperation>();
            mOperations.add(new UpdateMemberOperation(getVistaApplication(), mRequestQueue, mConnectivitySettings,
                                                      mLoyaltyMember, mUserSessionId, mUpdatePreferences));
            // Added second, after the update operation, and given the same member object and
            // session id as the first.
            mOperations.add(new MinimalValidateLoyaltyMemberOperation(getVistaApplication(), mRequestQueue, mConnectivitySettings, loyaltySettings, mMemberStorage,
                    mUserSessionId, mLoyaltyMember));
        }

        return mOperations;
    }
}
