/*
 * Creates an anonymous loyalty member and then runs a member lookup for the same user session. The
 * constructor refuses members that are not anonymous. getOperations lazily builds and caches a
 * two-element list: a CreateMemberOperation carrying the member and session id, then a
 * GetMemberOperation that also receives the loyalty member storage. Both operations share the
 * injected request queue and connectivity settings, which must be injected before the first
 * getOperations call.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateAnonymousMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.CreateMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.LoyaltyMember;
import javax.inject.Inject;

public class CreateAnonymousMemberTask extends ServiceTask {

    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;

    private final String mUserSessionId;
    private final LoyaltyMember mAnonymousMember;
    private List<ServiceOperation> mOperations;

    public CreateAnonymousMemberTask(VistaApplication application, TaskCompletionListener listener, LoyaltyMember member, String userSessionId) {
        super(application, listener);

        // A member that is not anonymous throws IllegalArgumentException, and a null member throws
        // NullPointerException when IsAnonymous is read, so no task is created in either case.
        if(!member.IsAnonymous)
        {
            throw new IllegalArgumentException("Loyalty member must be anonymous");
        }

        mUserSessionId = userSessionId;

        mAnonymousMember = member;
    }

    public String name(){ return "CreateAnonymousMemberTask"; }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return CreateAnonymousMemberNotification.class;
    }


    @Override
    protected List<ServiceOperation> getOperations() {

        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            // Creation is listed first and the lookup second, and both are keyed by the same
            // session id.
            mOperations.add(new CreateMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mConnectivitySettings,
                    mAnonymousMember,
                    mUserSessionId));

            mOperations.add(new GetMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    mUserSessionId,
                    true));
        }

        return mOperations;
    }
}
