/*
 * Logs in a loyalty member and, when loyalty is enabled, fetches that member's items and messages
 * in the same task. getOperations builds the list once. It always starts with a
 * ValidateLoyaltyMemberOperation that uses the session ID, username, email and password from the
 * constructor. Only when loyaltyEnabled was true does it add a GetMemberItemsOperation and then a
 * GetMemberMessagesOperation for the same session. All of these share the injected request queue,
 * member storage and connectivity settings. Validation also receives the loyalty and user
 * settings. LoginLoyaltyMemberNotification is the notification type for the task.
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
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberItemsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetMemberMessagesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ValidateLoyaltyMemberOperation;

import com.google.inject.Inject;

public class LoginLoyaltyMemberTask extends ServiceTask {
    /**
     * Used as the task name, so every login task has the same simple class name.
     */
    private static final String TAG = LoginLoyaltyMemberTask.class.getSimpleName();

    public static final int LOGIN_MEMBER_TASK_TAG = 0;
    public static final int RELOAD_LOGIN_MEMBER_TASK_TAG = 1;
    private final boolean mLoyaltyEnabled;
    private final String mUsername;
    private final String mEmail;
    private final String mPassword;
    private final String mUserSessionId;

    @Inject
    private LoyaltyMemberStorage mMemberStorage;
    @Inject
    private RequestQueue mRequestQueue;
    @Inject
    private ConnectivitySettings mConnectivitySettings;
    @Inject
    private UserSettings mUserSettings;
    @Inject
    private LoyaltySettings mLoyaltySettings;

    private List<ServiceOperation> mOperations;

    /**
     * Username and email are both stored and passed on. This class does not check whether either
     * is set.
     */
    public LoginLoyaltyMemberTask(
            VistaApplication application, TaskCompletionListener completionListener,
            String userSessionId, String username, String email, String password, boolean loyaltyEnabled) {
        super(application, completionListener);
        mUserSessionId = userSessionId;
        mUsername = username;
        mEmail = email;
        mPassword = password;
        mLoyaltyEnabled = loyaltyEnabled;
    }

    @Override public String name() {
        return TAG;
    }

    @Override public Class<? extends TaskNotification> getNotificationClass() {
        return LoginLoyaltyMemberNotification.class;
    }

    @Override protected List<ServiceOperation> getOperations() {
        // The list is built once on the first call. Because loyaltyEnabled is final, the cached
        // list always matches the constructor's choice.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            // The last two arguments are fixed as null and false for every login built here.
            mOperations.add(new ValidateLoyaltyMemberOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mMemberStorage,
                    mConnectivitySettings,
                    mLoyaltySettings,
                    mUserSettings,
                    mUserSessionId,
                    mUsername,
                    mEmail,
                    mPassword,
                    null,
                    false));

            // When loyalty is disabled, the list holds only the validation operation.
            if (mLoyaltyEnabled) {
                // add loyalty operations if enabled
                mOperations.add(new GetMemberItemsOperation(
                        getVistaApplication(),
                        mRequestQueue,
                        mMemberStorage,
                        mConnectivitySettings,
                        mUserSessionId));

                // The final argument is fixed as false here.
                mOperations.add(new GetMemberMessagesOperation(
                        getVistaApplication(),
                        mRequestQueue,
                        mMemberStorage,
                        mConnectivitySettings,
                        mUserSessionId,
                        false));
            }
        }
        return mOperations;
    }
}
