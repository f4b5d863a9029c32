/*
 * Creates and starts the app's background service tasks and reports their progress as
 * notifications on the event bus. Each request method builds one task, fills setter-injected
 * fields through the injector where the task needs them, and hands it to startTask; some return
 * the task's promise so callers can wait for the result. startTask and the shared completion
 * listener change two collections under a lock on mRunningTasks: a name-keyed map that keeps a
 * second task of the same name from executing, and a list of notification classes read by
 * taskIsRunning. Starts, repeated starts and completions are each posted twice: as the task's own
 * notification type and as a generic NetworkTaskNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.ServiceTask.TaskCompletionListener;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

import org.jdeferred.Promise;

import unnamed.AddMemberItem;
import unnamed.ExperienceRating;
import unnamed.FilmRating;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMessageResponse;
import unnamed.PaymentInfo;
import unnamed.RatingType;
import unnamed.UserRating;
import timber.log.Timber;
import com.google.common.base.Preconditions;
import org.joda.time.DateTime;

public class ServiceTaskManager implements IServiceTaskManager {

    /**
     * Tag used by the updateLoyaltyMember overloads that take no tag; buildTaskNotification copies
     * a task's tag onto each notification it makes for that task.
     */
    public static final Integer DEFAULT_REQUEST_TAG = 0;

    /**
     * Maps task name to its Started state from startTask until the completion listener removes it;
     * its monitor also guards mRunningTaskNotificationTypes.
     */
    final HashMap<String, TaskState> mRunningTasks;
    /**
     * Holds one entry per running task, added when the task starts and removed when it finishes.
     */
    final List<Class<? extends TaskNotification>> mRunningTaskNotificationTypes;

    private final VistaApplication vistaApplication;
    private final DataProvider dataProvider;
    private final LoyaltyMemberStorage loyaltyMemberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;
    private final AppSettings appSettings;
    private final UserSessionProvider userSessionProvider;
    private final OrderState orderState;
    private final BusInterface bus;

    @Inject
    public ServiceTaskManager(VistaApplication vistaApplication, DataProvider dataProvider,
                              LoyaltyMemberStorage loyaltyMemberStorage, ConnectivitySettings connectivitySettings,
                              RequestQueue requestQueue, UserSessionProvider userSessionProvider,
                              AppSettings appSettings, OrderState orderState, BusInterface bus) {
        this.vistaApplication = vistaApplication;
        this.dataProvider = dataProvider;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.appSettings = appSettings;
        this.userSessionProvider = userSessionProvider;
        this.orderState = orderState;
        this.bus = bus;

        mRunningTasks = new HashMap<>();
        mRunningTaskNotificationTypes = new ArrayList<>();
    }

    @Override
    public TaskCompletionListener getCompletionListener() {
        // Tasks built outside this class can use this listener so that their completion also
        // clears the running-task records kept here.
        return this.completionListener;
    }

    /**
     * One listener shared by every task created here; it clears the task's running entries and
     * posts its final notification.
     */
    private final TaskCompletionListener completionListener = new TaskCompletionListener() {

        // Called when a task finishes. It builds a Finished or FailedServerError state stamped
        // with the finish time.
        @Override
        public void onTaskCompleted(ServiceTask task, boolean success, String errorMessage) {
            // Record the finished task and broadcast its final state.
            TaskState taskState = new TaskState(task.name(),
                    success ? TaskSuccessState.Finished : TaskSuccessState.FailedServerError,
                    System.currentTimeMillis(),
                    errorMessage);

            // Finished or failed, the task no longer runs, so a later startTask of the same name
            // runs it again.
            synchronized (mRunningTasks) {
                // Removing by name is enough because startTask lets only one task per name execute
                // at a time.
                mRunningTasks.remove(taskState.name);
                // Drops one occurrence of the class, matching the single add made in startTask.
                mRunningTaskNotificationTypes.remove(task.getNotificationClass());
            }

            // The final notification keeps the task's tag and is filled in by the task from its
            // operation results before it is posted.
            TaskNotification taskNotification = buildTaskNotification(task.getNotificationClass(),
                    taskState,
                    task.getNotificationTag());
            task.configureNotification(taskNotification, task.getOperationResults());

            broadcastTaskStateChange(taskNotification);
        }
    };

    @Override
    public void getSettings() {
        // Set up the settings task.
        GetSettingsTask task = new GetSettingsTask(this.vistaApplication, this.appSettings, completionListener);

        // Execute the task.
        startTask(task);
    }

    @Override
    public void getResetOrderExpiry() {
        ResetOrderExpiryTask task = new ResetOrderExpiryTask(
                vistaApplication,
                appSettings,
                appSettings,
                vistaApplication.getVolleyProvider().getRequestQueue(),
                this.orderState,
                completionListener);

        startTask(task);

    }

    @Override
    public void getAttributes() {
        GetAttributesTask task = new GetAttributesTask(vistaApplication, dataProvider, appSettings, completionListener);

        startTask(task);
    }

    @Override
    public Promise<List<SessionTicketType>, Throwable, Void> getTicketsForSession(String sessionId) {
        GetTicketPricesTask task = new GetTicketPricesTask(vistaApplication, completionListener, sessionId);
        // Injection has to come before startTask, because startTask calls execute at once when no
        // task of this name is running.
        Injection.getInjector().injectMembers(task);
        startTask(task);
        // When a task of the same name is already running, startTask does not execute this one, so
        // the returned promise belongs to a task that was never run.
        return task.promise();
    }

    @Override
    public void setSeatsForOrder(OrderState orderState) {
        SetSeatsForOrderTask task = new SetSeatsForOrderTask(vistaApplication, appSettings, completionListener, userSessionProvider, orderState);

        startTask(task);
    }

    @Override
    public Promise<Booking, Throwable, Void> processPaymentByLoyaltyPointsOrVoucher(final OrderState orderState, List<PaymentInfo> paymentInfos) {
        PartialPaymentsOrderTask task = new PartialPaymentsOrderTask(vistaApplication, completionListener, paymentInfos);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    @Override
    public Promise<Booking, Throwable, Void> completeExternalPaymentForOrder(OrderState orderState) {
        CompleteExternalPaymentOrderTask task = new CompleteExternalPaymentOrderTask(vistaApplication, completionListener, orderState);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    @Override
    public void getSiteGroups() {
        // FilterData is taken from the injector and passed to the constructor; the task itself is
        // not injected.
        GetSiteGroupsTask task = new GetSiteGroupsTask(
                vistaApplication, appSettings,
                completionListener,
                Injection.getInjector().getInstance(FilterData.class));

        startTask(task);
    }

    @Override
    public void getSignUpData() {
        GetSignupDataTask task = new GetSignupDataTask(vistaApplication, completionListener);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void createLoyaltyMember(LoyaltyMember loyaltyMember) {
        // The session id is read from the shared order state at the moment the task is built.
        CreateMemberTask task = new CreateMemberTask(vistaApplication, completionListener, loyaltyMember, orderState.getUserSessionId());
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void createAnonymousLoyaltyMember(LoyaltyMember loyaltyMember) {
        CreateAnonymousMemberTask task = new CreateAnonymousMemberTask(vistaApplication, completionListener, loyaltyMember, orderState.getUserSessionId());
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void clearAnonymousLoyaltyMember() {
        ClearAnonymousMemberTask task = new ClearAnonymousMemberTask(vistaApplication, completionListener, orderState.getUserSessionId());
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember loyaltyMember) {
        // Defaults to emailChanged true and DEFAULT_REQUEST_TAG, which is 0.
        updateLoyaltyMember(loyaltyMember, true, DEFAULT_REQUEST_TAG);
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember loyaltyMember, Integer tag) {
        updateLoyaltyMember(loyaltyMember, true, tag);
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember loyaltyMember, boolean emailChanged) {
        // Uses DEFAULT_REQUEST_TAG as the tag.
        updateLoyaltyMember(loyaltyMember, emailChanged, DEFAULT_REQUEST_TAG);
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember loyaltyMember, boolean emailChanged, Integer tag) {
        UpdateMemberTask task = new UpdateMemberTask(vistaApplication, completionListener, loyaltyMember, orderState.getUserSessionId(), emailChanged);
        // The tag must be set before startTask, which reads it when building the Started or
        // Running notification.
        task.setNotificationTag(tag);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void loginLoyaltyMemberWithUsername(String username, String password) {
        loginLoyaltyMemberWithUsername(username, password, false);
    }

    @Override
    public void loginLoyaltyMemberWithUsername(String username, String password, Boolean showAsNotification) {
        // Passes the username with a null email; the email variant below does the opposite.
        LoginLoyaltyMemberTask task = new LoginLoyaltyMemberTask(vistaApplication, completionListener, orderState.getUserSessionId(), username, null, password, this.appSettings.getLoyaltyEnabled());
        // The Boolean is unboxed here, so a null value throws NullPointerException; true gives tag
        // 1 and false gives tag 0.
        if (showAsNotification) {
            task.setNotificationTag(1);
        } else {
            task.setNotificationTag(0);
        }
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void loginLoyaltyMemberWithEmail(String email, String password) {
        loginLoyaltyMemberWithEmail(email, password, false);
    }

    @Override
    public void loginLoyaltyMemberWithEmail(String email, String password, Boolean showAsNotification) {
        LoginLoyaltyMemberTask task = new LoginLoyaltyMemberTask(vistaApplication, completionListener, orderState.getUserSessionId(), null, email, password, appSettings.getLoyaltyEnabled());
        if (showAsNotification) {
            task.setNotificationTag(1);
        } else {
            task.setNotificationTag(0);
        }
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void loginAnonymousLoyaltyMember(String id){
        // An anonymous login is carried out by fetching the messages for that member id.
        GetAnonymousMemberMessagesTask task = new GetAnonymousMemberMessagesTask(vistaApplication, completionListener, orderState.getUserSessionId(), id);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void verifyNewMembershipDetails(LoyaltyMember loyaltyMember) {
        VerifyNewMembershipDetailsTask task = new VerifyNewMembershipDetailsTask(vistaApplication, completionListener, loyaltyMember);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void respondMemberMessage(LoyaltyMember loyaltyMember, boolean isAnonymous, LoyaltyMessageResponse loyaltyMessageResponse) {
        // orderState goes in as the task's UserSessionProvider and appSettings as its
        // LoyaltySettings; the task's operations use the session id read from orderState when they
        // are built, not the id passed here.
        RespondMemberMessageTask task = new RespondMemberMessageTask(vistaApplication, completionListener, loyaltyMember, connectivitySettings, appSettings, requestQueue, loyaltyMemberStorage, orderState, isAnonymous, orderState.getUserSessionId(), loyaltyMessageResponse);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void markMessageAsRead(LoyaltyMessage loyaltyMessage) {
        MarkMessageAsReadTask task = new MarkMessageAsReadTask(vistaApplication, requestQueue, orderState, connectivitySettings, completionListener, loyaltyMessage);
        startTask(task);
    }

    @Override
    public void getRatings(Collection<Film> films, LoyaltyService loyaltyService) {
        // When no member is logged in nothing is started and no notification is posted.
        if (loyaltyService.isMemberLoggedIn()) {
            RetrieveRatingsTask task = new RetrieveRatingsTask(vistaApplication, completionListener, films);
            Injection.getInjector().injectMembers(task);
            startTask(task);
        }
    }

    @Override
    public void getRatings(Film film, LoyaltyService loyaltyService) {
        // Wraps the single film in a one-element list so that both overloads share the same login
        // check and task.
        List<Film> temp = new ArrayList<>();
        temp.add(film);
        getRatings(temp, loyaltyService);
    }

    @Override
    public Promise<UserRating, Throwable, Void> getExperienceRatings(Integer filmEventID, Integer score, DateTime createdDate, RatingType[] ratingTypes) {
        GetExperienceRatingsTask task = new GetExperienceRatingsTask(vistaApplication, completionListener, filmEventID, score, ratingTypes, createdDate);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    @Override
    public void submitFilmTrailerRating(Film film, boolean like) {
        SubmitFilmTrailerRatingTask task = new SubmitFilmTrailerRatingTask(vistaApplication, completionListener, film, like, null);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void submitFilmRating(Film film, Integer score, String review) {
        SubmitFilmRatingTask task = new SubmitFilmRatingTask(vistaApplication, completionListener, film, score, review);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void submitFullExperienceRating(FilmRating filmRating, ExperienceRating staffRating, ExperienceRating siteRating) {
        SubmitFullExperienceRatingTask task = new SubmitFullExperienceRatingTask(vistaApplication, completionListener,
                filmRating, staffRating, siteRating);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void getCustomerRatingTypes() {
        GetCustomerRatingTypesTask customerRatingTypesTask = new GetCustomerRatingTypesTask(vistaApplication, completionListener);
        Injection.getInjector().injectMembers(customerRatingTypesTask);
        startTask(customerRatingTypesTask);
    }


    @Override
    public void getLoyaltySettings() {
        GetLoyaltySettingsTask task = new GetLoyaltySettingsTask(vistaApplication, completionListener);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public void getCardWallet() {
        GetCardWalletTask task = new GetCardWalletTask(vistaApplication, dataProvider, userSessionProvider, appSettings, completionListener);
        startTask(task);
    }

    @Override
    public void removeWalletCard(String creditCardId) {
        RemoveCardTask task = new RemoveCardTask(vistaApplication, orderState, dataProvider, connectivitySettings, completionListener, creditCardId);
        startTask(task);
    }

    @Override
    public void getAdvertising() {
        GetAdvertisingTask getAdvertisingTask = new GetAdvertisingTask(vistaApplication, appSettings, dataProvider, completionListener);
        startTask(getAdvertisingTask);
    }

    @Override
    public Promise<ExternalPaymentState, Throwable, Void> startExternalPayment(OrderState orderState, String returnUri, boolean saveCard) {
        StartExternalPaymentTask task = new StartExternalPaymentTask(vistaApplication, completionListener, orderState, returnUri, saveCard);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    @Override
    public Promise<GiftCard, Throwable, Void> getGiftCardBalance(String giftCardCode) {
        GetGiftCardBalanceTask task = new GetGiftCardBalanceTask(vistaApplication, completionListener, giftCardCode);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    @Override
    public void trackMemberActivities(List<AddMemberItem> memberItems) {
        AddMemberActivityTask addMemberActivityTask = new AddMemberActivityTask(vistaApplication, completionListener, memberItems);
        Injection.getInjector().injectMembers(addMemberActivityTask);
        startTask(addMemberActivityTask);
    }

    /**
     * True while any task with this notification class has been started and not yet finished.
     */
    @Override
    public boolean taskIsRunning(Class<? extends TaskNotification> taskNotificationClass) {
        return mRunningTaskNotificationTypes.contains(taskNotificationClass);
    }

    @Override
    public void startTask(ServiceTask task) {
        // The lock makes check, insert and execute one step, so two calls with the same name
        // cannot both execute. If execute calls the completion listener on this thread, the
        // reentrant lock lets it in, and the final notification is posted before the one below.
        synchronized (this.mRunningTasks) {

            TaskState taskState;
            // Example: starting RespondMemberMessage_42 twice before it finishes executes it once;
            // the second call only posts a Running notification carrying the first start time.
            if (!this.mRunningTasks.containsKey(task.name())) {
                taskState = new TaskState(task.name(), TaskSuccessState.Started, System.currentTimeMillis());

                // Add the running task.
                this.mRunningTasks.put(task.name(), taskState);
                this.mRunningTaskNotificationTypes.add(task.getNotificationClass());

                // Execute the task!
                task.execute();
            } else {
                TaskState runningTask = this.mRunningTasks.get(task.name());
                // Keeps the first start time, so every Running notification points to the original
                // start.
                taskState = new TaskState(runningTask.name, TaskSuccessState.Running, runningTask.time);
            }

            TaskNotification notification = buildTaskNotification(task.getNotificationClass(),
                    taskState,
                    task.getNotificationTag());


            broadcastTaskStateChange(notification);
        }
    }

    /**
     * Each TaskNotification class needs a public constructor taking one TaskState. A reflection
     * failure is logged and gives null, and the tag is set only on a notification that was
     * created.
     */
    final TaskNotification buildTaskNotification(Class<? extends TaskNotification> taskNotificationClass, TaskState taskState, Integer tag) {
        // Ensure that pre-conditions are met.
        Preconditions.checkArgument(taskState != null, "Supplied TaskState cannot be null.");
        // A null argument makes Guava's checkArgument throw IllegalArgumentException before any
        // reflection runs.
        Preconditions.checkArgument(taskNotificationClass != null, "Supplied TaskNotification class cannot be null.");

        TaskNotification notification = null;

        try {
            Constructor<? extends TaskNotification> ctor = taskNotificationClass.getConstructor(
                    new Class[]{TaskState.class});

            // An exception thrown inside the notification's constructor arrives wrapped as
            // InvocationTargetException and is logged like the others.
            notification = ctor.newInstance(taskState);
            notification.setTag(tag);
        } catch (InstantiationException e) {
            Timber.e(e, "");
        } catch (IllegalAccessException e) {
            Timber.e(e, "");
        } catch (InvocationTargetException e) {
            Timber.e(e, "");
        } catch (NoSuchMethodException e) {
            Timber.e(e, "");
        }

        return notification;
    }

    final void broadcastTaskStateChange(TaskNotification taskNotification) {
        // Subscribers to the specific type receive the full notification, and the second post
        // wraps only its state in a NetworkTaskNotification, so one event type covers every task.
        this.bus.post(taskNotification);
        this.bus.post(new NetworkTaskNotification(taskNotification.getState()));
    }
}
