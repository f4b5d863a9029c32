/*
 * Registers a new loyalty member and then validates that member's credentials for the same user
 * session. getOperations lazily builds and caches two operations: a CreateMemberOperation with the
 * member and session id, then a ValidateLoyaltyMemberOperation. The second operation receives the
 * member's user name, e-mail and password along with the injected storage, loyalty settings and
 * user settings. The injected fields and the member must be set before the first getOperations
 * call, since their values are copied into the operations at that point.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.CreateMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ValidateLoyaltyMemberOperation;

import unnamed.LoyaltyMember;
import javax.inject.Inject;

public class CreateMemberTask extends ServiceTask {

    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private UserSettings mUserSettings;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private LoyaltySettings mLoyaltySettings;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;

    private List<ServiceOperation> mOperations;
    private String mUserSessionId;
    /**
     * Not checked in the constructor, so a null member fails only later, with
     * NullPointerException, when getOperations reads its fields.
     */
    private LoyaltyMember mLoyaltyMember;

    public CreateMemberTask(VistaApplication application, TaskCompletionListener listener, LoyaltyMember loyaltyMember, String userSessionId) {
        super(application, listener);

        mUserSessionId = userSessionId;

        mLoyaltyMember = loyaltyMember;
    }

    public String name(){ return "CreateMemberTask"; }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return CreateMemberNotification.class;
    }


    @Override
    protected List<ServiceOperation> getOperations() {

        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            mOperations.add(new CreateMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mConnectivitySettings,
                    mLoyaltyMember,
                    mUserSessionId));

            // UserName, Email and Password are read here, on the first getOperations call, so
            // edits to the member before then are picked up and later edits are not. The null slot
            // is where GetAnonymousMemberMessagesTask passes a member id, and the last flag is
            // false here but true there.
            mOperations.add(new ValidateLoyaltyMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    mLoyaltySettings,
                    mUserSettings,
                    mUserSessionId,
                    mLoyaltyMember.UserName,
                    mLoyaltyMember.Email,
                    mLoyaltyMember.Password,
                    null,
                    false));
        }

        return mOperations;
    }
}
