/*
 * Application object that, outside LeakCanary's heap-analyzer process, injects its own fields,
 * starts crash reporting and activity tracking, registers itself on the event bus and then starts
 * the startup data loads: settings, in-app messages, films, attributes, site groups, loyalty data
 * and the card wallet. After startup it works as a bus subscriber. Task notifications for
 * settings, cinemas, site groups and attributes lead to follow-up requests or a FilterReadyEvent,
 * and loyalty login and logout events reset order and ticket state. A lock-guarded count of
 * in-flight network tasks becomes ACTIVE or QUIET network state events. The most recent activity
 * is kept so settings callbacks and toolbar lookups can reach it.
 */
package nz.co.garlerex.android.movie.abc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import eu.inmite.android.lib.validations.form.FormValidator;

import io.fabric.sdk.android.Fabric;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.cache.EventCache;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.NetworkStateChangeEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.NetworkStateChangeEvent.NetworkState;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarManagerProvider;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarPresenter;
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReporter;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.PasswordLengthValidator;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.PasswordMatchValidator;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.ValueSetValidator;
import nz.co.garlerex.android.movie.abc.purchaseflow.ToolbarActivity;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.SubmitFilmTrailerRatingNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetAttributesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSettingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification;
import nz.co.garlerex.android.movie.abc.service.volley.VolleyProvider;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.VistaActivity;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterProvider;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

import com.squareup.leakcanary.LeakCanary;
import android.support.multidex.MultiDex;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import timber.log.Timber;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

/**
 * This is the master application that hosts the application. Please don't overload it since it is difficult to
 * maintain. Try to delegate the responsibilities to other objects or Services.
 */
public class VistaApplication extends Application implements IContextProvider, ICollapsingToolbarManagerProvider {
    private static final String TAG = VistaApplication.class.getSimpleName();
    /**
     * True from an activity's resume until its pause. When one activity hands over to the next,
     * the next activity's resume sets it true again, so it reads false only while no activity is
     * in the foreground.
     */
    boolean isActivityVisible;
    /**
     * Set by the create, start and resume callbacks. It is cleared on destroy only when the
     * destroyed activity is still this one, so it can be null before the first activity and after
     * the last one goes.
     */
    Activity mCurrentActivity;
    @Inject
    private CrashReporter mCrashReporter;
    @Inject
    BusInterface mBus;
    @Inject
    EventCache mEventCache;
    /**
     * Network tasks started minus those finished or failed, clamped at zero.
     * onNetworkTaskNotification updates it only while holding mNetworkRequestCountLock.
     */
    private Integer mNetworkRequestCount = 0;
    private final Object mNetworkRequestCountLock = new Object();
    /**
     * Holds the application instance, assigned first thing in onCreate; it stays null until then.
     */
    private static VistaApplication context;
    private VolleyProvider mVolleyProvider;

    /**
     * Filled once in onCreate with the display's getMetrics values. It stays null in the analyzer
     * process, where convertDpsToScreenPixes would then throw a NullPointerException.
     */
    private DisplayMetrics mDisplayMetrics;
    @Inject
    private VistaSettings mVistaSettings;
    @Inject
    private IServiceTaskManager mServiceTaskManager;
    @Inject
    private UserSettings mUserSettings;
    @Inject
    private UserFilterSettings mUserFilterSettings;
    @Inject
    private LocationSettings mLocationSettings;
    @Inject
    private FilterData mFilterData;
    @Inject
    private OrderState mOrderState;
    @Inject
    private LoyaltyService mLoyaltyService;
    @Inject
    private DataProvider dataProvider;
    @Inject
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    @Inject
    private SessionService mSessionService;
    @Inject
    private IAnalyticsService analyticsService;
    @Inject
    private InAppMessageService inAppMessageService;

    @Inject
    private Foreground foreground;
    @Inject
    private FeedbackService mFeedbackService;
    @Inject
    private CinemaService cinemaService;
    @Inject
    private INavigationController navigationController;

    /**
     * Returns the instance stored by onCreate, or null if onCreate has not run yet.
     */
    public static VistaApplication getCurrent() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the LeakCanary check, so getCurrent() returns this instance even when setup
        // below is skipped.
        context = this;

        // All setup below runs only outside LeakCanary's heap-analyzer process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);

            // getVolleyProvider returns null until this assignment, and always returns null in the
            // analyzer process.
            mVolleyProvider = new VolleyProvider(this);

            // Must run before any @Inject field below is used, including registering the bus and
            // the lifecycle callback that calls mEventCache.
            Injection.getInjector().injectMembers(this);
            // Gives ServiceFactory the same injector that just filled this object's fields.
            ServiceFactory.setInjector(Injection.getInjector());

            // Starts Crashlytics with its core explicitly enabled, together with Answers, through
            // Fabric.
            Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).answers(new Answers())
                    .build());

            registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            // This anonymous callback keeps mCurrentActivity and isActivityVisible current for
            // getActivityContext, onGetSetting and the collapsing toolbar lookup.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mCurrentActivity = activity;
                    Timber.d("Application:onActivityCreated(hasState = %1$s)", savedInstanceState != null);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mCurrentActivity = activity;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mCurrentActivity = activity;
                    isActivityVisible = true;
                    // Events that mEventCache has held back are replayed each time any activity
                    // resumes, so they reach a foreground screen.
                    mEventCache.postCachedEvents();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    isActivityVisible = false;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    Timber.d("Application:onActivitySaveInstanceState()");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying an older activity in the back stack leaves the reference to a
                    // newer one in place.
                    if (activity == mCurrentActivity) {
                        mCurrentActivity = null;
                    }
                }
            });

            // Opening the readable database triggers any pending schema upgrade.
            SQLiteDatabase db = OpenHelperManager.getHelper(getApplicationContext(), VistaDbHelper.class).getReadableDatabase();
            // Reading the version forces the helper to open the database, so any schema upgrade
            // has finished before the services below use it.
            int dbVersionNumber = db.getVersion();
            String msg = String.format("Database version: %d", dbVersionNumber);

            // Registering after injection means the @Subscribe handlers below can rely on injected
            // fields. Because of the @Produce method, a new NetworkStateChangeEvent subscriber at
            // once receives the current ACTIVE or QUIET state.
            mBus.register(this);

            // Register mobile settings :)
            mVistaSettings.init(this);
            // The request's result comes back as a GetSettingsNotification, which onGetSetting
            // handles.
            getServiceTaskManager().getSettings();

            // Update the In App Messages
            inAppMessageService.list(false);

            // Initialise crash reporter
            mCrashReporter.init(this);
            mCrashReporter.sendEvent("App starting");

            // mFilmService is fetched here rather than injected. Until this line,
            // onFilterActivityClosedEvent has no service to call.
            mFilmService = Injection.getInjector().getInstance(FilmService.class);

            PushService pushService = Injection.getInjector().getInstance(PushService.class);
            pushService.registerPushNotification();
            TrackingService trackingService = Injection.getInjector().getInstance(TrackingService.class);
            trackingService.retryFailedItems();


            FilterData filterData = Injection.getInjector().getInstance(FilterData.class);
            // With no saved site group id, the selected site group is cleared so it matches the
            // saved filter.
            if (filterData.getSavedSiteGroupId() == null) {
                filterData.setSelectedSiteGroup(null);
            }
            // Read once at startup. onNewCinemas and onNewSiteGroups post FilterReadyEvent later
            // only when the filter was not ready at this point.
            mInitialFilterReady = FilterActivity.isFilterReady();

            // Migrate bookings if required
            BookingMigrator bookingMigrator = Injection.getInjector().getInstance(BookingMigrator.class);
            // The migration runs on a background thread and startup does not wait for it, so the
            // code below may run before bookings are migrated.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    bookingMigrator.migrate();
                    return null;
                }
            }.execute();
            // Reload film data if required
            if (shouldGetFilmsOnAppStart()) {
                mFilmService.getFilms();
            }

            // Update feedback availability
            mFeedbackService.getFeedbackAvailability();

            // Update attributes and site group list
            getServiceTaskManager().getAttributes();
            getServiceTaskManager().getSiteGroups();

            // Loyalty details are reloaded only when the settings enable loyalty.
            if (mVistaSettings.getLoyaltyEnabled()) {
                LoyaltyService loyaltyService = Injection.getInjector().getInstance(LoyaltyService.class);
                loyaltyService.reloadLoyaltyDetailsIfOverdue();
            }

            // Update customer rating types and loyalty settings
            getServiceTaskManager().getCustomerRatingTypes();
            getServiceTaskManager().getLoyaltySettings();

            // Uses the static instance assigned at the top of onCreate, which is this object.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            mDisplayMetrics = new DisplayMetrics();
            // getMetrics may leave out system decoration areas, so these values can differ from
            // getDisplayMetrics, which uses real metrics on API 17 and later.
            display.getMetrics(mDisplayMetrics);

            // These custom validators must be registered before any form validation uses them.
            FormValidator.registerValidator(PasswordLengthValidator.class);
            FormValidator.registerValidator(ValueSetValidator.class);
            FormValidator.registerValidator(PasswordMatchValidator.class);

            // The shared ErrorPresenterProvider singleton is not built by the injector, so its
            // fields are injected here.
            Injection.getInjector().injectMembers(ErrorPresenterProvider.INSTANCE);

            // Posted after bus registration, so subscribers already registered receive it.
            if (mInitialFilterReady) {
                mBus.post(new FilterReadyEvent());
            }

            // The card wallet is requested only when the loyalty service says saved cards should
            // be fetched.
            if (mLoyaltyService.shouldFetchSavedCards()) {
                mServiceTaskManager.getCardWallet();
            }

            // Track App Launch Event
            analyticsService.trackLaunch();
            this.foreground.init(this);
        }
    }

    /**
     * Returns null before injection runs and always returns null in the analyzer process.
     */
    public IServiceTaskManager getServiceTaskManager() {
        return mServiceTaskManager;
    }

    public VolleyProvider getVolleyProvider() {
        return mVolleyProvider;
    }

    /**
     * Otto calls this to hand the current network state to each new NetworkStateChangeEvent
     * subscriber.
     */
    @Produce
    public NetworkStateChangeEvent produceNetworkState() {
        return getNetworkStateEvent();
    }

    @Subscribe
    public void onNetworkTaskNotification(NetworkTaskNotification notifyResult) {
        synchronized (mNetworkRequestCountLock) {
            // Running notifications leave the count unchanged. Any state not listed here throws,
            // so new task states must be added to this switch.
            switch (notifyResult.getState().state) {
                case Started:
                    mNetworkRequestCount++;
                    break;

                case FailedBadData:
                case FailedNetworkError:
                case FailedServerError:
                case Finished:
                    mNetworkRequestCount--;
                    break;

                case Running:
                    break;

                default:
                    throw new IllegalArgumentException("Cannot deal with this type of network result! You must add this to the switch statement: "
                            + notifyResult.getState().state.toString());
            }

            // Extra finish or failure notifications could push the count below zero. It is reset
            // to zero so one later Started still gives an ACTIVE state.
            if (mNetworkRequestCount < 0) mNetworkRequestCount = 0;

            // Example: Started gives 1 and posts ACTIVE, a second Started gives 2 and posts
            // nothing, Finished gives 1 and posts ACTIVE again, and the last Finished gives 0 and
            // posts QUIET.
            if (mNetworkRequestCount == 1 || mNetworkRequestCount == 0) {
                mBus.post(getNetworkStateEvent());
            }
        }
    }

    @Subscribe
    public void onSubmitFilmTrailerRatingTaskNotification(SubmitFilmTrailerRatingNotification notifyResult) {
        // A finished rating shows a success toast, the three failure states show an alert, and
        // Started or Running are ignored.
        switch (notifyResult.getState().state) {
            case Finished:
                navigationController.showToast(R.string.trailer_rating_success);
                break;


            case FailedNetworkError:
            case FailedServerError:
            case FailedBadData:
                navigationController.showCroutonAlert(R.string.trailer_rating_failure);
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onGetSetting(GetSettingsNotification notifyResult) {
        switch (notifyResult.getState().state) {
            case Finished:
                // Re-initialise the crash reporter and refresh the cinemas once settings are loaded
                mCrashReporter.init(this);
                cinemaService.getCinemas(false);
                break;
            default:
                break;
        }

        // Every settings notification, whatever its state, goes on to the current activity when it
        // is a VistaActivity or a ToolbarActivity. For any other activity, or none, it is dropped.
        if (mCurrentActivity instanceof VistaActivity) {
            ((VistaActivity) mCurrentActivity).onGetSetting(notifyResult);
        } else if (mCurrentActivity instanceof ToolbarActivity) {
            ((ToolbarActivity) mCurrentActivity).onGetSetting(notifyResult);
        }
    }

    private NetworkStateChangeEvent getNetworkStateEvent() {
        // Reads the count without taking the lock. Any positive count is ACTIVE and zero is QUIET.
        return new NetworkStateChangeEvent(mNetworkRequestCount > 0 ? NetworkState.ACTIVE : NetworkState.QUIET);
    }

    @Subscribe
    public void onLoginLoyaltyMemberNotification(LoginLoyaltyMemberNotification notifyResult) {
        LoyaltyMemberStorage store = Injection.getInjector().getInstance(LoyaltyMemberStorage.class);
        // The stored member is read before the switch. Only the bad-data branch reads it.
        LoyaltyMember loyaltyMember = store.getLoyaltyMember();

        switch (notifyResult.getState().state) {
            case Finished:
                // On a finished login, the anonymous member's push token is cleared without
                // waiting for the result. The outcome is only logged.
                mLoyaltyService.clearPushTokenForAnonymousMember()
                        .done(result -> { Timber.d("push token cleared"); })
                        .fail(error -> { Timber.d("push token not cleared: " + error); });
                break;

            case FailedServerError:
                // A server error with tag 1 returns here. Any other tag falls into the
                // network-error case, where the tag-1 check does nothing, so a server error never
                // removes the stored member.
                if (notifyResult.getTag() == 1) {
                    return;
                }

            case FailedNetworkError:
                if (notifyResult.getTag() == 1) {
                    // Only a network error on a tag-1 login removes the stored member.
                    store.removeLoyaltyMember();
                }
                break;

            case FailedBadData:
                if (notifyResult.getResults().size() > 0) {
                    // Only the first result's code is examined. Other result codes keep the stored
                    // member.
                    switch (notifyResult.getResults().get(0).getResultCode()) {
                        case MemberNotFound:
                        case MemberPasswordIncorrect:
                            // just remove the loyalty member and do nothing
                            store.removeLoyaltyMember();
                            break;

                        default:
                            if (loyaltyMember != null) {
                                String message = "Automatic login failed. Result code: " + notifyResult.getResults().get(0).getResultCode().toString();
                            }
                            break;
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * On login, the card wallet is fetched when enabled. Selected tickets, the order timeout and
     * cached ticket data are cleared so no order from before login carries over.
     */
    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        retrieveCardWallet();
        mOrderState.getSelectedTickets().getValue().removeAllTickets();
        mOrderState.getOrderTimeoutDateTime().setValue(null);
        dataProvider.getTicketData().clear();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        // Bookings are deleted only when the event carries the member, using that member's id. The
        // session, card wallet, order state and ticket data are reset in every case.
        if (event.member != null) {
            // delete only ticket bookings for the logged out member
            BookingService bookingService = Injection.getInjector().getInstance(BookingService.class);
            bookingService.deleteMemberBookings(event.member.MemberId, true);
        }
        resetUserSessionId();
        resetCardWallet();
        mOrderState.reset();
        dataProvider.getTicketData().clear();
    }

    @Subscribe
    public void onNewCinemas(GetCinemasNotification notifyResult) {
        // Posts FilterReadyEvent only if the filter was not ready at startup and the new cinemas
        // have now made it ready.
        if (notifyResult.getState().state == TaskSuccessState.Finished && !mInitialFilterReady && FilterActivity.isFilterReady()) {
            mBus.post(new FilterReadyEvent());
        }
    }

    @Subscribe
    public void onFilterActivityClosedEvent(FilterActivityClosedEvent event) {
        // Films are fetched here only when no film data exists, as when shouldGetFilmsOnAppStart
        // skipped the fetch because the filter was to be shown first.
        if (!dataProvider.getFilmData().hasData()) {

            mFilmService.getFilms();
        }
    }

    private boolean shouldGetFilmsOnAppStart() {
        // Films load at startup only when MainActivity will not show the filter first.
        return !MainActivity.shouldShowFilterOnAppStart(mLocationSettings, mVistaSettings, mUserSettings,
                mFilterData);
    }

    @Subscribe
    public void onNewAttributes(GetAttributesNotification notifyResult) {
        // Each finished notification that leaves no attribute data starts another request, so
        // requests repeat until data is stored.
        if (notifyResult.getState().state == TaskSuccessState.Finished && !dataProvider.getAttributeData().hasData()) {
            getServiceTaskManager().getAttributes();
        }
    }

    @Subscribe
    public void onNewSiteGroups(GetSiteGroupsNotification notifyResult) {
        if (notifyResult.getState().state == TaskSuccessState.Finished) {
            // only do the following if we have site groups
            if (dataProvider.getSiteGroupData().hasData()) {
                // Uses the same rule as onNewCinemas: post only when the filter has become ready
                // since startup.
                if (!mInitialFilterReady && FilterActivity.isFilterReady()) {
                    mBus.post(new FilterReadyEvent());
                }
            } else {
                // need to re-sync site groups because our previous sync did not succeed
                getServiceTaskManager().getSiteGroups();
            }
        }
    }

    private void resetUserSessionId() {
        mOrderState.resetUserSession();
    }

    private void resetCardWallet() {
        // Setting the card wallet data to null drops the logged-out member's saved cards.
        dataProvider.getCardWalletData().setData(null);
    }

    private void retrieveCardWallet() {
        // Card wallet fetches happen only when the settings enable the card wallet.
        if (mVistaSettings.getCardWalletEnabled()) {
            getServiceTaskManager().getCardWallet();
        }
    }

    @Deprecated
    public LoyaltyMember getLoyaltyMember() {
        // Each call looks up the LoyaltyService from the injector instead of using the injected
        // mLoyaltyService field.
        return Injection.getInjector().getInstance(LoyaltyService.class).getLoyaltyMember();
    }

    public MenuOption getSelectedMenuOption() {
        return mSelectedMenuOption;
    }

    public void setSelectedMenuOption(MenuOption mSelectedMenuOption) {
        this.mSelectedMenuOption = mSelectedMenuOption;
    }

    public Point convertDpsToScreenPixes(Point dpPoint) {
        return convertDpsToScreenPixes(dpPoint.x, dpPoint.y);
    }

    /**
     * Uses the physical dpi on each axis over the 160 dpi baseline. Example: with xdpi 320, dpX 10
     * gives round(10 * 320 / 160) = 20 pixels.
     */
    public Point convertDpsToScreenPixes(int dpX, int dpY) {
        Point p = new Point();

        p.x = Math.round((dpX * mDisplayMetrics.xdpi) / 160);
        p.y = Math.round((dpY * mDisplayMetrics.ydpi) / 160);

        return p;
    }

    private FilmService mFilmService;
    private MenuOption mSelectedMenuOption = MenuOption.Undefined;
    private boolean mInitialFilterReady = false;

    /**
     * Builds fresh metrics on each call instead of returning mDisplayMetrics. Before API 17 it
     * uses getMetrics, and from API 17 it uses getRealMetrics, which includes system bar areas.
     */
    public DisplayMetrics getDisplayMetrics() {
        Display display = ((WindowManager) getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            display.getMetrics(metrics);
        }
        else
        {
            display.getRealMetrics(metrics);
        }
        return metrics;
    }

    @Override
    protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex files
      // can be loaded during onCreate.
      MultiDex.install(this);
    }

    public boolean isActivityVisible() {
        return isActivityVisible;
    }

    @Override
    public Context getActivityContext() {
        // the activity last created, started or resumed; null once that activity is destroyed
        return mCurrentActivity;
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity() {
        // Also throws when no activity is current, because null is not an instance of the
        // presenter interface.
        if (mCurrentActivity instanceof ICollapsingToolbarPresenter) {
            return ((ICollapsingToolbarPresenter) mCurrentActivity).getCollapsingToolbarManager();
        }
        throw new IllegalStateException("Current Activity: " + mCurrentActivity + " doesn't implement ICollapsingToolbarPresenter");
    }

    /**
     * Returns the injected bus, which stays null in the analyzer process.
     */
    public BusInterface getBus() {
        return mBus;
    }
}
