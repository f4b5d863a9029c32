/*
 * Fetches messages for an anonymous loyalty member identified by member id. getOperations lazily
 * builds and caches two operations, a ValidateLoyaltyMemberOperation keyed by the member id
 * followed by a GetMemberMessagesOperation. Both share the injected request queue, member storage
 * and connectivity settings, as well as the session id. The injected fields must be populated
 * before the first getOperations call, because they are captured into the operations at that
 * point.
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
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetAnonymousMemberMessagesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberMessagesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ValidateLoyaltyMemberOperation;

import javax.inject.Inject;

public class GetAnonymousMemberMessagesTask extends ServiceTask {

    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private UserSettings mUserSettings;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;

    @Inject
    private LoyaltySettings mLoyaltySettings;

    private List<ServiceOperation> mOperations;

    private final String mUserSessionId;
    private final String mMemberId;


    public GetAnonymousMemberMessagesTask(VistaApplication application, TaskCompletionListener listener, String userSessionId, String memberId) {
        super(application, listener);

        mUserSessionId = userSessionId;

        mMemberId = memberId;
    }

    public String name(){ return "GetAnonymousMemberMessagesTask"; }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetAnonymousMemberMessagesNotification.class;
    }


    @Override
    protected List<ServiceOperation> getOperations() {

        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            // Unlike CreateMemberTask, the user name, e-mail and password slots are null and the
            // member id fills the slot after them, so the member id is the only identifying value
            // this task supplies; the final flag is true here rather than false.
            mOperations.add(new ValidateLoyaltyMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    mLoyaltySettings,
                    mUserSettings,
                    mUserSessionId,
                    null,
                    null,
                    null,
                    mMemberId,
                    true));

            // Listed after the validation operation; it takes no member id, only the session id,
            // the storage and a true flag.
            mOperations.add(new GetMemberMessagesOperation(getVistaApplication(), mRequestQueue, mMemberStorage, mConnectivitySettings, mUserSessionId, true));
        }

        return mOperations;
    }
}
