/*
 * Sends a prospective loyalty member's details for verification as a single-operation service
 * task. The Guice-injected request queue and connectivity settings, together with the member given
 * to the constructor, are wrapped in one VerifyNewMembershipDetailsOperation on the first
 * getOperations call. That list is cached for later calls.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.VerifyNewMembershipDetailsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.VerifyNewMembershipDetailsOperation;

import com.google.inject.Inject;
import unnamed.LoyaltyMember;

public class VerifyNewMembershipDetailsTask extends ServiceTask {

    @Inject
    private RequestQueue mRequestQueue;
    @Inject
    private ConnectivitySettings mConnectivitySettings;

    /**
     * Passed as given to the operation; this class neither reads nor checks it.
     */
    private LoyaltyMember mMember;
    private List<ServiceOperation> mOperations;

    public VerifyNewMembershipDetailsTask(VistaApplication vistaApplication, TaskCompletionListener listener, LoyaltyMember member) {
        super(vistaApplication, listener);
        mMember = member;
    }

    @Override
    public String name() {
        return "VerifyNewMembershipDetailsTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return VerifyNewMembershipDetailsNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // Deferred until the first request because the injected fields are still null during the
        // constructor. The same list and operation are returned on later calls.
        if (mOperations == null) {
            mOperations = new ArrayList<ServiceOperation>();
            mOperations.add(new VerifyNewMembershipDetailsOperation(getVistaApplication(), mRequestQueue, mConnectivitySettings, mMember));
        }
        return mOperations;
    }
}
