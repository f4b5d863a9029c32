/*
 * Manages the loyalty member's session. It reads the stored member, messages and items, logs
 * members in by email, username or anonymous id, and pushes member updates through the REST
 * loyalty API. Each in-flight login or update promise is cached in the PromiseManager under a
 * fixed key, so later callers get the pending promise. LoginAlwaysCallback settles logins, storing
 * the member and emitting it on loyaltyMemberSubject. UpdateMemberDoneCallback and
 * UpdateMemberFailCallback settle updates, post UpdateMemberNotification events on the bus and,
 * for a named member, log in again. When no credentials remain, bailOut asks the user to restart,
 * or wipes preferences and kills the process.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse.MemberBalance;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.service.restloyalty.IRestLoyaltyApi;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.ServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetAnonymousMemberMessagesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MarkMessageAsReadNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.UpdateMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.utils.Now;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.StringUtils2;
import com.squareup.otto.Subscribe;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import com.google.inject.Inject;
import unnamed.LoyaltyMemberItem;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMemberItems;
import unnamed.PushNotificationSubscription;
import unnamed.ResultCode;
import org.joda.time.DateTime;

public class DefaultLoyaltyService implements IUserSessionService, LoyaltyService {

    /**
     * Tag for the Started update notification. The callbacks repeat the same literal for their
     * later states, so all notifications of one update carry one tag only while the strings stay
     * equal.
     */
    private final static String GET_UPDATE_MEMBER_TAG = "nz.co.garlerex.android.movie.abc.appservice.UpdateMember";

    private final UserSessionProvider mUserSessionProvider;
    private final IServiceTaskManager mServiceTaskManager;
    private final LoyaltyMessageController loyaltyMessageController;
    private final PushService pushService;

    /**
     * Package-private so the callbacks in this package can read storage, settings and analytics
     * directly.
     */
    final LoyaltyMemberStorage mStorage;
    final LoyaltySettings mLoyaltySettings;
    final UserSettings userSettings;
    final IAnalyticsService analyticsService;

    private final IRestLoyaltyApi loyaltyApi;
    private final BusInterface bus;
    private final OrderState orderState;
    private final PromiseManager promiseManager;
    private final ConnectivitySettings connectivitySettings;

    // Reload data if a certain period of time has passed
    private int mReloadInMilliseconds = 5*1000;

    /**
     * Receives each non-null member returned by a successful login. As a PublishSubject it replays
     * nothing, so subscribers see only logins that happen after they subscribe.
     */
    final Subject<LoyaltyMember> loyaltyMemberSubject = PublishSubject.create();
    private final StringResources stringResources;
    private final PaymentSettings paymentSettings;

    @Inject
    public DefaultLoyaltyService(LoyaltyMemberStorage storage,
                                 LoyaltySettings loyaltySettings,
                                 IServiceTaskManager serviceTaskManager,
                                 UserSessionProvider userSessionProvider,
                                 IRestLoyaltyApi loyaltyApi,
                                 BusInterface bus,
                                 StringResources stringResources,
                                 OrderState orderState,
                                 PromiseManager promiseManager,
                                 UserSettings userSettings,
                                 ConnectivitySettings connectivitySettings,
                                 PaymentSettings paymentSettings,
                                 IAnalyticsService analyticsService,
                                 LoyaltyMessageController loyaltyMessageController,
                                 PushService pushService) {

        mStorage = storage;
        mLoyaltySettings = loyaltySettings;
        mServiceTaskManager = serviceTaskManager;
        mUserSessionProvider = userSessionProvider;
        this.loyaltyApi = loyaltyApi;
        this.bus = bus;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.promiseManager = promiseManager;
        this.userSettings = userSettings;
        this.connectivitySettings = connectivitySettings;
        this.paymentSettings = paymentSettings;
        this.analyticsService = analyticsService;
        this.loyaltyMessageController = loyaltyMessageController;
        this.pushService = pushService;
        // Registration happens inside the constructor, so onMarkMessageAsReadNotification can
        // receive events as soon as the instance exists.
        bus.register(this);
    }

    @Override
    public Observable<LoyaltyMember> getLoyaltyMemberChangedEvent() {
        return loyaltyMemberSubject;
    }

    @Override
    public LoyaltyMember getLoyaltyMember() {
        return mStorage.getLoyaltyMember();
    }

    @Override
    public boolean shouldFetchSavedCards() {
        // Saved cards are wanted only when a stored member exists and the card wallet setting is
        // on; an anonymous-only session returns false.
        return getLoyaltyMember() != null && mLoyaltySettings.getCardWalletEnabled();
    }

    @Override
    public String getLoyaltyMemberId() {
        return mStorage.getLoyaltyMemberId();
    }

    @Override
    public boolean isMemberLoggedIn() {
        return mStorage.isMemberLoggedIn();
    }

    @Override
    public String getSessionIdIfUserIsLoggedIn() {
        // Yields null whenever no member is logged in, even if the provider holds a session id.
        return isMemberLoggedIn() ? mUserSessionProvider.getUserSessionId() : null;
    }

    @Override
    public boolean shouldReloadLoyaltyDetails() {
        // Relies on storage returning a non-null timestamp.
        DateTime previousLastUpdate = mStorage.getLoyaltyDetailsLastUpdate();

        DateTime reloadDateTime = new DateTime().minusMillis(mReloadInMilliseconds);

        // Strictly before, so with the 5000 ms default an update stamped at t becomes due only
        // once now passes t plus 5000 ms; at exactly t plus 5000 ms it is not yet due.
        return (previousLastUpdate.isBefore(reloadDateTime));
    }

    /**
     * Returns true only when it hands a login to the task manager. A stored user ID with no login
     * task running wins. Otherwise, including when that login task is already running, it falls
     * back to the stored anonymous id. That fallback needs no anonymous-messages task running and
     * no logged-in member.
     */
    @Override
    public boolean reloadLoyaltyDetails() {
        // if we have a logged in member then login
        if (!StringUtils2.isNullOrEmpty(mStorage.getStoredUserID()) && !mServiceTaskManager.taskIsRunning(LoginLoyaltyMemberNotification.class)) {
            final Boolean update = true;

            // The sign-in setting picks whether the stored user ID is sent as an email or as a
            // username.
            if (mLoyaltySettings.getSignInUsingEmail()) {
                mServiceTaskManager.loginLoyaltyMemberWithEmail(mStorage.getStoredUserID(), mStorage.getStoredPassword(), update);
            } else {
                mServiceTaskManager.loginLoyaltyMemberWithUsername(mStorage.getStoredUserID(), mStorage.getStoredPassword(), update);
            }
        }
        // if we have an anonymous member then get anonymous messages
        else if (!mServiceTaskManager.taskIsRunning(GetAnonymousMemberMessagesNotification.class) && !StringUtils2.isNullOrEmpty(mStorage.getStoredAnonymousMemberId()) && !mStorage.isMemberLoggedIn()) {
            mServiceTaskManager.loginAnonymousLoyaltyMember(mStorage.getStoredAnonymousMemberId());
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Shares one login across callers. While the key is held, later calls get the existing promise
     * and their own request is never sent. For example, a username login made while an anonymous
     * login is pending resolves with the anonymous result.
     */
    private Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginLoyaltyMember(ValidateMemberRequest request, final boolean storeMember) {

        Promise<LoyaltyMember, VolleyError, TaskSuccessState> promise;
        final String promiseKey = "loginLoyaltyMember";

        if (promiseManager.contains(promiseKey)) {
            promise = promiseManager.get(promiseKey);
        } else {

            Deferred<LoyaltyMember, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
            // LoginAlwaysCallback settles the deferred on both success and failure. storeMember
            // decides whether the member and credentials are persisted.
            loyaltyApi.validateLoyaltyMember(request)
                    .always(new LoginAlwaysCallback(this, deferred, storeMember, request));

            promise = deferred.promise();
            // The read-only promise is cached rather than the deferred, so callers that share it
            // can observe it but not settle it.
            promiseManager.add(promiseKey, promise);
        }

        return promise;
    }

    /**
     * Validates by email and password against the current user session, requesting advance booking
     * data. storeMember is true, so a successful login persists the member and the credentials.
     */
    @Override
    public Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginLoyaltyMemberWithEmail(final String email, final String password, final boolean returnMember) {
        ValidateMemberRequest request = (ValidateMemberRequest) RequestFactory.create(ValidateMemberRequest.class, connectivitySettings);

        request.MemberEmail = email;
        request.MemberPassword = password;
        request.UserSessionId = mUserSessionProvider.getUserSessionId();
        request.ReturnMember = returnMember;
        request.IncludeAdvanceBooking = true;

        return loginLoyaltyMember(request, true);
    }

    /**
     * Same as the email login, but it fills MemberLogin instead of MemberEmail.
     */
    @Override
    public Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginLoyaltyMemberWithUsername(final String username, final String password, final boolean returnMember) {
        ValidateMemberRequest request = (ValidateMemberRequest) RequestFactory.create(ValidateMemberRequest.class, connectivitySettings);

        request.MemberLogin = username;
        request.MemberPassword = password;
        request.UserSessionId = mUserSessionProvider.getUserSessionId();
        request.ReturnMember = returnMember;
        request.IncludeAdvanceBooking = true;

        return loginLoyaltyMember(request, true);
    }

    /**
     * Validates by member id only, with no password. storeMember is false, so the anonymous member
     * and credentials are not written to member storage.
     */
    @Override
    public Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginAnonymousMember(final String anonymousMemberId, final boolean returnMember) {
        ValidateMemberRequest request = (ValidateMemberRequest) RequestFactory.create(ValidateMemberRequest.class, connectivitySettings);

        request.MemberId = anonymousMemberId;
        request.UserSessionId = mUserSessionProvider.getUserSessionId();
        request.ReturnMember = returnMember;
        request.IncludeAdvanceBooking = true;

        return loginLoyaltyMember(request, false);
    }

    /**
     * Removes the stored member first, then gives the anonymous member the device's push
     * registration and pushes that update. Afterwards it logs the anonymous member in. The result
     * resolves true only when the update and the anonymous login both succeed. The stored member
     * stays removed even when a later step rejects.
     */
    @Override
    public Promise<Boolean, String, TaskSuccessState> logoutLoyaltyMember() {

        mStorage.removeLoyaltyMember();
        LoyaltyMember anonymousLoyaltyMember = mStorage.getAnonymousLoyaltyMember();
        // The raw Deferred is returned as the typed Promise through an unchecked conversion.
        final Deferred outcome = new DeferredObject<>();

        if (anonymousLoyaltyMember == null) {
            outcome.reject("anonymous member is null");
            return outcome;
        }

        // Only a non-empty registration id replaces the subscription; otherwise the member keeps
        // whatever subscription it had.
        if (pushService.getRegistrationId() != null && !pushService.getRegistrationId().isEmpty()) {
            anonymousLoyaltyMember.PushNotificationSubscription = new PushNotificationSubscription(pushService.getRegistrationId());
        }

        Promise <Boolean, String, TaskSuccessState> updateMemberOutcome = updateLoyaltyMember(anonymousLoyaltyMember);

        updateMemberOutcome
            .done(success -> {
                if (success) {
                    // returnMember is false. A failed anonymous login rejects the logout with the
                    // VolleyError's message.
                    loginAnonymousMember(anonymousLoyaltyMember.MemberId, false)
                            .done(m -> outcome.resolve(true))
                            .fail(e -> outcome.reject(e.getMessage()));
                } else {
                    outcome.reject("logoutLoyaltyMember failed update loyaltyMember");
                }
            })
            .fail(e -> outcome.reject("logoutLoyaltyMember failed update loyaltyMember"));

        return outcome;
    }

    /**
     * Blanks the anonymous member's push token when it has a subscription, then pushes the member
     * either way. The result resolves with null whatever Boolean the update resolves with, and
     * passes the update's error string through on failure.
     */
    @Override
    public Promise<Void, String, TaskSuccessState> clearPushTokenForAnonymousMember() {
        Deferred outcome = new DeferredObject<>();

        LoyaltyMember anonymousLoyaltyMember = mStorage.getAnonymousLoyaltyMember();
        if (anonymousLoyaltyMember == null) {
            outcome.reject("anonymous member is null");
            return outcome;
        }
        if (anonymousLoyaltyMember.PushNotificationSubscription != null) {
            anonymousLoyaltyMember.PushNotificationSubscription.setPushToken("");
        }
        Promise<Boolean, String, TaskSuccessState> updateMemberOutcome = updateLoyaltyMember(anonymousLoyaltyMember);
        updateMemberOutcome
                .done(success -> outcome.resolve(null))
                .fail(error -> outcome.reject(error));

        return outcome;
    }

    /**
     * Get loyalty member items
     */
    @Override
    public LoyaltyMemberItems getLoyaltyMemberItems() {
        // May start a background reload but returns the currently stored items without waiting for
        // it, so a caller can get stale data.
        reloadLoyaltyDetailsIfOverdue();
        return mStorage.getLoyaltyMemberItems();
    }

    /**
     * Get the loyalty member item with the given recognition ID
     */
    @Override
    public LoyaltyMemberItem getLoyaltyMemberItemForId(String recognitionId) {

        // check to make sure we have stored loyalty member details
        LoyaltyMemberItems loyaltyMemberItems = getLoyaltyMemberItems();
        // Returns the first item whose RecognitionID equals the id. No stored items, or no match,
        // gives null. Reading the items may trigger a reload.
        if (loyaltyMemberItems != null) {
            for (LoyaltyMemberItem loyaltyMemberItem: loyaltyMemberItems.getAll()) {
                if (loyaltyMemberItem.RecognitionID.equals(recognitionId)) {
                    return loyaltyMemberItem;
                }
            }
        }
        return null;
    }


    /**
     * Retrieves a list of loyalty messages
     */
    @Override
    public LoyaltyMessage[] getLoyaltyMemberMessages() {
        // Returns the stored messages at once; any reload started here only affects later reads.
        reloadLoyaltyDetailsIfOverdue();
        return mStorage.getLoyaltyMemberMessages();
    }

    @Override
    public LoyaltyMessage[] getAnonymousMemberMessages() {
        reloadLoyaltyDetailsIfOverdue();
        return mStorage.getAnonymousMemberMessages();
    }
    /**
     * Get the loyalty member message with the given ID
     */
    @Override
    public LoyaltyMessage getLoyaltyMessageForId(String messageId) {

        // check to make sure we have stored loyalty member details
        LoyaltyMessage[] loyaltyMessages = getLoyaltyMemberMessages();
        // First message whose MessageId equals the id wins; a null list or no match gives null.
        if (loyaltyMessages != null) {
            for (LoyaltyMessage loyaltyMessage: loyaltyMessages) {
                if (loyaltyMessage.MessageId.equals(messageId)) {
                    return loyaltyMessage;
                }
            }
        }
        return null;
    }

    /**
     * Reload loyalty details if they have expired
     */
    @Override
    public boolean reloadLoyaltyDetailsIfOverdue() {
        // Returns true only when a reload was due and a login task was actually started.
        if (shouldReloadLoyaltyDetails()) {
            return reloadLoyaltyDetails();
        }
        return false;
    }

    /**
     * Getloyalty balance for a given balance type ID
     */
    @Override
    public double getLoyaltyBalance(String balanceTypeId) {

        // A null or empty balanceTypeId returns the first balance flagged default; otherwise it
        // returns the first balance whose id matches. A missing member, empty list or no match
        // gives 0. Example: balances A (default, 50) and B (20) give 50 for null, 20 for "B" and 0
        // for "C".
        LoyaltyMember loyaltyMember = getLoyaltyMember();

        if ((loyaltyMember != null) && (loyaltyMember.BalanceList != null) && (loyaltyMember.BalanceList.length != 0)) {

            for (MemberBalance balance : loyaltyMember.BalanceList) {
                if (StringUtils2.isNullOrEmpty(balanceTypeId)) {
                    if (balance.isDefault()) {
                        return balance.getPointsRemaining();
                    }
                } else {
                    if (balanceTypeId.equals(balance.getBalanceTypeID())) {
                        return balance.getPointsRemaining();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the time period in milliseconds that should be used to trigger loyalty reload requests
     */
    @Override
    public int getReloadInMilliseconds() { return mReloadInMilliseconds; }

    /**
     * Sets the time period in milliseconds that should be used to trigger loyalty reload requests
     */
    @Override
    public void setReloadInMilliseconds(int reloadInMilliseconds) {
        // No check on the value. A zero or negative interval makes every stored timestamp overdue,
        // so each read of messages or items tries a reload.
        mReloadInMilliseconds = reloadInMilliseconds;
    }

    @Override
    public LoyaltyMember getAnonymousMember() {
        return mStorage.getAnonymousLoyaltyMember();
    }

    @Override
    public LoyaltyMember getCurrentLoyaltyMember() {
        // The stored logged-in member takes precedence over the anonymous member; null only when
        // neither is stored.
        return getLoyaltyMember() != null ? getLoyaltyMember() : getAnonymousMember();
    }

    @Override
    public String getCurrentLoyaltyMemberId() {
        return getCurrentLoyaltyMember() != null ? getCurrentLoyaltyMember().MemberId : null;
    }

    @Override
    public boolean verifyPassword(String password) {
        // Compares against the stored password. It is false when no member is stored or the
        // password is null.
        return getLoyaltyMember() != null && password != null && password.equals(mStorage.getStoredPassword());
    }

    /**
     * Counts messages with no MessageReadDate. It uses the logged-in member's list, or the
     * anonymous member's list when nobody is logged in. With no member or no messages it returns
     * 0. Example: three messages, one with a read date, give 2. Reading the lists may trigger a
     * reload.
     */
    @Override
    public int getUnreadMessageCount() {
        LoyaltyMessage[] messagesArray = null;
        if (isMemberLoggedIn()) {
            messagesArray = getLoyaltyMemberMessages();
        } else {
            LoyaltyMember anonymousMember = getAnonymousMember();
            if (anonymousMember != null) {
                messagesArray = getAnonymousMemberMessages();
            }
        }
        int unreadMessagesCount = 0;
        if (messagesArray != null && messagesArray.length > 0) {

            for (LoyaltyMessage message : messagesArray) {
                if (message.MessageReadDate == null) {
                    unreadMessagesCount ++;
                }
            }
        }
        return unreadMessagesCount;
    }

    /**
     * Overloads default returnMember to true and the request tag to
     * ServiceTaskManager.DEFAULT_REQUEST_TAG.
     */
    @Override
    public Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember) {
        return updateLoyaltyMember(loyaltyMember, true, ServiceTaskManager.DEFAULT_REQUEST_TAG);
    }

    @Override
    public Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember, Integer requestTag) {
        return updateLoyaltyMember(loyaltyMember, true, requestTag);
    }

    @Override
    public Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember, boolean returnMember) {
        return updateLoyaltyMember(loyaltyMember, returnMember, ServiceTaskManager.DEFAULT_REQUEST_TAG);
    }

    /**
     * Shares one update under a fixed key, like logins. While it is held, a call with a different
     * member returns the pending update's promise and sends nothing. A new update reports Started
     * before calling the API. UpdateMemberDoneCallback then handles the response, and
     * UpdateMemberFailCallback handles a transport error.
     */
    @Override
    public Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember,
                                                                          boolean returnMember,
                                                                          Integer requestTag) {

        Promise<Boolean, String, TaskSuccessState> promise;
        String promiseKey = "updateLoyaltyMember";

        if (promiseManager.contains(promiseKey)) {
            promise = promiseManager.get(promiseKey);
        } else {

            Deferred<Boolean, String, TaskSuccessState> deferred = new DeferredObject<>();

            // One start time is carried through every notification of this update, so all of its
            // TaskStates share it.
            final long startTime = Now.get().getMillis();
            deferred.notify(TaskSuccessState.Started);
            postUpdateMemberNotification(GET_UPDATE_MEMBER_TAG, TaskSuccessState.Started, startTime, loyaltyMember, requestTag);

            // The update uses the order state's session id, while logins use the user session
            // provider's id.
            IRestLoyaltyApi.LoyaltyMemberParams params =
                new IRestLoyaltyApi.LoyaltyMemberParams(loyaltyMember, returnMember, orderState.getUserSessionId());

            loyaltyApi.updateLoyaltyMember(params)
                    .then(new UpdateMemberDoneCallback(this, deferred, startTime, loyaltyMember, requestTag))
                    .fail(new UpdateMemberFailCallback(this, deferred, startTime, loyaltyMember, requestTag));

            promiseManager.add(promiseKey, deferred.promise());

            promise = deferred.promise();
        }

        return promise;
    }

    /**
     * Any result other than OK counts as bad data.
     */
    final boolean isBadData(Response response) {
        return response.Result != ResultCode.OK;
    }

    /**
     * Only FailedNetworkError gets the no-network text; every other state, FailedBadData included,
     * maps to the unknown-error text.
     */
    public String getErrorMessage(TaskSuccessState errorState) {

        String errorMessage;
        switch(errorState) {
            case FailedNetworkError:
                errorMessage = stringResources.getString(R.string.error_no_network);
                break;
            default:
                errorMessage = stringResources.getString(R.string.error_unknown);
        }
        return errorMessage;
    }


    /**
     * Wraps the state, tag and start time in a TaskState, plus one OperationResult holding the
     * member. requestId is an int, so Integer tags passed in are unboxed and must be non-null.
     */
    final void postUpdateMemberNotification(String requestTag, TaskSuccessState notificationState, long startTime,
                                      LoyaltyMember loyaltyMember, int requestId) {
        TaskState taskState = new TaskState(requestTag, notificationState, startTime);

        List<ServiceOperation.OperationResult> operationResults = new ArrayList<>();
        ServiceOperation.OperationResult operationResult = new ServiceOperation.OperationResult(null, loyaltyMember);
        operationResults.add(operationResult);

        bus.post(new UpdateMemberNotification(taskState, operationResults, requestId));

    }

    @Override
    public void markMessageAsRead(LoyaltyMessage message) {
        mServiceTaskManager.markMessageAsRead(message);
    }

    @Subscribe
    public void onMarkMessageAsReadNotification(MarkMessageAsReadNotification notification) {
        // Only Finished acts. It takes the controller's selected message rather than anything in
        // the notification, so that message must still be the one passed to markMessageAsRead.
        switch (notification.getState().state) {
            case Finished:
                LoyaltyMessage loyaltyMessage = this.loyaltyMessageController.getSelectedMessage();
                updateStoredMessageAsRead(loyaltyMessage.MessageId, loyaltyMessage.RecognitionId);
                break;
        }
    }

    /**
     * Mutates the stored array and writes the same array back. The logged-in list is used first,
     * else the anonymous list; with neither member nothing changes.
     */
    private void updateStoredMessageAsRead(String messageId, int recognitionId) {
        if (isMemberLoggedIn()) {
            LoyaltyMessage[] messages = mStorage.getLoyaltyMemberMessages();
            updateMessageInListAsRead(messageId, recognitionId, messages);
            mStorage.putLoyaltyMemberMessages(messages);
        } else if (getAnonymousMember() != null) {
            LoyaltyMessage[] messages = mStorage.getAnonymousMemberMessages();
            updateMessageInListAsRead(messageId, recognitionId, messages);
            mStorage.putAnonymousMemberMessages(messages);
        }
    }

    /**
     * Stamps the current time on the first message matching both MessageId and RecognitionId. With
     * no match the array is returned unchanged.
     */
    private LoyaltyMessage[] updateMessageInListAsRead(String messageId, int recognitionId, LoyaltyMessage[] messages) {
        for (LoyaltyMessage message : messages) {
            if (message.MessageId.equals(messageId) && message.RecognitionId == recognitionId) {
                message.MessageReadDate = new DateTime();
                break;
            }
        }
        return messages;
    }

    /**
     * Re-validates without asking for the member back (returnMember false). A stored user ID logs
     * in by email or username per settings. Otherwise the stored anonymous id is used. With
     * neither, bailOut runs, and the returned promise comes from a fresh deferred that this method
     * does not settle.
     */
    @Override
    public Promise<LoyaltyMember, VolleyError, TaskSuccessState> refreshUserSession() {
        Promise<LoyaltyMember, VolleyError, TaskSuccessState> authPromise;
        // we have a valid session try and refresh it
        if (!StringUtils2.isNullOrEmpty(mStorage.getStoredUserID())) {
            if (mLoyaltySettings.getSignInUsingEmail()) {
                authPromise = loginLoyaltyMemberWithEmail(mStorage.getStoredUserID(), mStorage.getStoredPassword(), false);
            } else {
                authPromise = loginLoyaltyMemberWithUsername(mStorage.getStoredUserID(), mStorage.getStoredPassword(), false);
            }
        } else if (!StringUtils2.isNullOrEmpty(mStorage.getStoredAnonymousMemberId())) {
            // failing above that we re-register the anonymous user
            authPromise = loginAnonymousMember(mStorage.getStoredAnonymousMemberId(), false);
        } else {
            Deferred<LoyaltyMember, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
            bailOut();
            authPromise = deferred.promise();
        }
        return authPromise;
    }

    /**
     * In the event of failure,
     * we have no choice but to wipe everything and start again.
     */
    public static void bailOut() {

        // Any exception while building or showing the dialog skips it and does the wipe and kill
        // at once.
        try {
            final Context currentActivity = VistaApplication.getCurrent();

            // Not cancelable, so the button, whose listener does the same wipe and kill, is the
            // only way out.
            final AlertDialog dialog = new AlertDialog.Builder(currentActivity)
                    .setMessage(R.string.bail_out_dialog)
                    .setCancelable(false)
                    .setPositiveButton(R.string.bail_out_button, new BailOutClickListener()).create();

            dialog.show();
        } catch (Exception e) {
            deleteAllPreferences();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Only these named preference files are cleared; any other preference file keeps its data.
     */
    static void deleteAllPreferences() {
        clearPreferences(OrderState.class.getName());
        clearPreferences(SharedPreferencesUserSettings.PREF_VISTA);
        clearPreferences(LoyaltyMemberStorage.class.getName());
        clearPreferences("appInsights");
        clearPreferences("MasterPass");
        clearPreferences("PushService");
        clearPreferences("nz.co.garlerex.android.movie.abc.search.historical.concession");
        clearPreferences("ThirdPartyTicketStorageSharedPreferences");
    }

    private static void clearPreferences(String pref) {
        final Context context = VistaApplication.getCurrent();
        SharedPreferences prefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        if (prefs != null) {
            // commit writes synchronously, so the data is gone before the process kill that
            // follows each caller.
            prefs.edit().clear().commit();
        }
    }

    /**
     * Expired once the last login plus the order time limit minus a 10 s buffer has passed. A
     * non-positive limit falls back to 900 s. A limit of 600 s expires 590 s after login; a limit
     * of 0 expires after 890 s. A member with no recorded login counts as expired. No current
     * member counts as not expired.
     */
    @Override
    public boolean isUserSessionExpired() {
        String memberId = getCurrentLoyaltyMemberId();
        boolean alreadyExpired = false;

        if (memberId != null) {
            DateTime lastTime = mStorage.getLastLoginForMember(memberId);
            if (lastTime != null) {

                int timeLimitBufferInSeconds = 10;
                int seconds = paymentSettings.getOrderTimeLimitInSeconds();
                if (seconds <= 0) seconds = 900; // 15 minutes
                seconds -= timeLimitBufferInSeconds;

                alreadyExpired = lastTime.plusSeconds(seconds).isBeforeNow();
            } else {
                alreadyExpired = true;
            }
        }

        return alreadyExpired;
    }

    @Override
    public void markUserSessionRefreshed() {
        // Stamps now for the current member, the value isUserSessionExpired reads back; nothing is
        // stored when there is no member.
        String memberId = getCurrentLoyaltyMemberId();
        if (memberId != null) {
            mStorage.setLastLoginForMember(memberId, new DateTime());
        }
    }
}
