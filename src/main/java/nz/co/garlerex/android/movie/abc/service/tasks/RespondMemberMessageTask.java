/*
 * Defines a reply to a loyalty message as a task made of three operations, listed in order: send
 * the member's response, refresh the member account, then reload the member's messages. The
 * constructor only stores the shared request queue, connectivity settings, member storage and
 * reply. The list is built on the first getOperations call, when one session id is read from the
 * provider and given to all three operations. The task name carries the message id, so
 * ServiceTaskManager treats replies to different messages as separate tasks, while a second reply
 * to the same message during the first counts as already running.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.RespondMemberMessageNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberMessagesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.MinimalValidateLoyaltyMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.RespondMemberMessageOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessageResponse;

public class RespondMemberMessageTask extends ServiceTask {
    private final ConnectivitySettings mConnectivitySettings;
    private final RequestQueue mRequestQueue;
    private final LoyaltyMemberStorage mMemberStorage;
    private final UserSessionProvider userSessionProvider;
    private final LoyaltySettings loyaltySettings;

    /**
     * Null until the first getOperations call and reused afterwards, so later calls return the
     * same operation instances and the session id captured at that time.
     */
    private List<ServiceOperation> mOperations;

    private LoyaltyMember mLoyaltyMember;
    private String mUserSessionId;
    private boolean mIsAnonymous;

    /**
     * The reply being sent; its MessageId also forms the task name.
     */
    private LoyaltyMessageResponse mLoyaltyMessageResponse;

    /**
     * Only stores its arguments; no operation exists until getOperations is called.
     */
    public RespondMemberMessageTask(VistaApplication vistaApplication,
                                    TaskCompletionListener completionListener,
                                    LoyaltyMember loyaltyMember,
                                    ConnectivitySettings connectivitySettings,
                                    LoyaltySettings loyaltySettings,
                                    RequestQueue requestQueue,
                                    LoyaltyMemberStorage memberStorage,
                                    UserSessionProvider userSessionProvider,
                                    boolean isAnonymous, String userSessionId,
                                    LoyaltyMessageResponse loyaltyMessageResponse) {
        super(vistaApplication, completionListener);
        mLoyaltyMember = loyaltyMember;
        mConnectivitySettings = connectivitySettings;
        this.loyaltySettings = loyaltySettings;
        mRequestQueue = requestQueue;
        mMemberStorage = memberStorage;
        this.userSessionProvider = userSessionProvider;
        mUserSessionId = userSessionId;
        mIsAnonymous = isAnonymous;

        mLoyaltyMessageResponse = loyaltyMessageResponse;
    }


    @Override
    public String name() {
        // Example: a response with MessageId 42 gives the name RespondMemberMessage_42, which
        // ServiceTaskManager uses as the key for running tasks.
        return "RespondMemberMessage_" + mLoyaltyMessageResponse.MessageId;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return RespondMemberMessageNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // The null check makes the list get built once, with the provider's session id as it
        // stands on that first call.
        if (mOperations == null) {
            mOperations = new ArrayList<>();

            // This session id is read from the provider when the list is built. It is used for the
            // response, the member refresh and the message reload.
            String userSessionId = this.userSessionProvider.getUserSessionId();

            // Sends the member's response first, before the refresh and reload entries below.
            mOperations.add(new RespondMemberMessageOperation(getVistaApplication(),
                    mRequestQueue,
                    mConnectivitySettings,
                    userSessionId,
                    mLoyaltyMessageResponse));

            // refresh member account
            mOperations.add(new MinimalValidateLoyaltyMemberOperation(getVistaApplication(),
                    mRequestQueue,
                    mConnectivitySettings,
                    loyaltySettings,
                    mMemberStorage,
                    userSessionId,
                    mLoyaltyMember));

            // Reloads the messages last; mIsAnonymous is handed to this operation only.
            mOperations.add(new GetMemberMessagesOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    userSessionId,
                    mIsAnonymous));
        }

        return mOperations;
    }
}
