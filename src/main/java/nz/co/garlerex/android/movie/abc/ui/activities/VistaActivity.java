/*
 * Base activity that hosts content fragments in one content view and tracks which fragment is
 * current and whether back is allowed. showFragmentForMenu either rebuilds the pane through
 * showFragment or opens another screen, showFragmentEnableBack pushes a fragment over the current
 * one, and popBackStack with onBackPressed unwinds them. The tags and back flag survive recreation
 * through the saved state bundle. Connectivity registration spans start to stop, while push
 * snackbars, bus events and the forced-upgrade check span resume to pause.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.login.SyncMemberPushStatusService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ConnectivityService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriber;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriberImpl;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSettingsNotification;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.views.topsnackbar.TSnackbar;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.squareup.otto.Subscribe;
import com.google.inject.Inject;

public abstract class VistaActivity extends ForegroundActivity implements ITouchEnabler {

    private static final String STATE_CURRENT_CONTENT_FRAGMENT_TAG = "mCurrentContentFragmentTag";
    private static final String STATE_ROOT_FRAGMENT_TAG = "mRootFragmentTag";
    private static final String STATE_BACK_ENABLED = "backEnabled";

    /**
     * Handed to the upgrade controller on every resume and settings event, and dismissed in
     * onPause.
     */
    private UpgradeDialogView mForceUpgradeView;

    private String mRootFragmentTag;
    /**
     * Set by both show methods, reset to the popped entry's name in popBackStack, and compared
     * with the menu option to skip reloading the screen already shown.
     */
    private String mCurrentContentFragmentTag;

    /**
     * When false, onBackPressed ignores the press entirely, including the fragment's own back
     * handling.
     */
    private boolean mBackEnabled = true;

    @Inject
    private LocationSettings mLocationSettings;

    @Inject
    private SyncMemberPushStatusService mSyncMemberPushStatusService;

    @Inject
    private LoyaltyService mLoyaltyService;

    @Inject
    private LoginStateController mLoginStateController;

    @Inject
    private AnonymousMemberController mAnonymousMemberService;

    @Inject
    private UpgradeCheckController mUpgradeCheckController;

    @Inject
    private UiFlowSettings mUiFlowSettings;

    @Inject
    private BusInterface mBus;

    @Inject
    private OrderState orderState;

    @Inject
    private VistaApplication vistaApplication;

    @Inject
    private InAppPushService inAppPushService;

    @Inject
    private ConnectivityService connectivityService;

    /**
     * A new instance is made on each resume and cancelled on the following pause.
     */
    private InAppPushSubscriber subscriber;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection and the theme lookup come before super.onCreate because the theme comes from
        // injected settings and must be set before views exist.
        Injection.getInjector().injectMembers(this);
        final int themeId = mUiFlowSettings.getThemeId();
        this.setTheme(themeId);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mCurrentContentFragmentTag = savedInstanceState.getString(STATE_CURRENT_CONTENT_FRAGMENT_TAG);
            mRootFragmentTag = savedInstanceState.getString(STATE_ROOT_FRAGMENT_TAG);
            mBackEnabled = savedInstanceState.getBoolean(STATE_BACK_ENABLED, true);
        }

        mForceUpgradeView = new UpgradeDialogView(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_CONTENT_FRAGMENT_TAG, mCurrentContentFragmentTag);
        outState.putString(STATE_ROOT_FRAGMENT_TAG, mRootFragmentTag);
        outState.putBoolean(STATE_BACK_ENABLED, mBackEnabled);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity tracking covers the whole visible period, a wider span than the
        // resume-to-pause listeners below.
        connectivityService.registerService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscriber = new InAppPushSubscriberImpl();
        // If a notification comes in, show the snackbar.
        subscriber.setListener(notification -> {
            // Create or recreate the TSnackbar with the new notification info.
            ITopSnackbarViewModel model = ViewModelUtils.INSTANCE.findOrInjectViewModel(
                    this, ITopSnackbarViewModel.class, null);
            model.set(notification, subscriber);
            this.buildSnackbar(model);
        });

        // Notifications are observed on the main thread because the listener builds and shows a
        // snackbar.
        inAppPushService.getNotificationSource()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);

        // Registered only while resumed, so onGetSetting receives no events while the activity is
        // paused.
        mBus.register(this);

        // The upgrade check runs on every resume and again from onGetSetting once a settings load
        // ends.
        mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
    }

    /**
     * The snackbar goes into the coordinator view, and its action button calls back into the same
     * view model.
     */
    private void buildSnackbar(ITopSnackbarViewModel model) {
        TSnackbar snackbar = TSnackbar.make((CoordinatorLayout) findViewById(R.id.coordinator), 0, model);

        // Setup the action.
        snackbar.setAction(model.getActionLabel(), view -> model.action());

        // Notify the view model when the snackbar is dismissed.
        snackbar.setCallback(new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                model.dismissed();
            }
        });

        // Show the snackbar.
        snackbar.getView();
        snackbar.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancel the ongoing subscription task.
        subscriber.cancelSubscription();

        mBus.unregister(this);

        mForceUpgradeView.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        connectivityService.unregisterService(this);
    }

    public void showFragmentForMenu(final MenuOption menuOption) {
        this.showFragmentForMenu(menuOption, false);
    }

    /**
     * Basket throws. Every other option is stored as selected first, even when nothing reloads.
     * The pane is rebuilt only when forceReload is set or the option's string form differs from
     * the current tag; with Home showing, choosing Home again without forceReload changes nothing
     * on screen.
     */
    public void showFragmentForMenu(final MenuOption menuOption, final boolean forceReload) {
        // capture the menu option we're sticking in the pane.
        switch (menuOption) {
            case Basket:
                throw new IllegalStateException("Flow should not end up here.  MainActivity is handling MenuOption.Basket.");
            default:
                vistaApplication.setSelectedMenuOption(menuOption);

                if (forceReload || !menuOption.toString().equals(mCurrentContentFragmentTag)) {

                    final VistaContentFragmentFactory vistaContentFragmentFactory = new VistaContentFragmentFactory();
                    final VistaContentFragment fragment = vistaContentFragmentFactory.getFragment(menuOption);

                    // A null fragment means the option has no pane: Settings opens its own
                    // activity, any other such option is ignored, and the current tag keeps its
                    // old value.
                    if (fragment == null) {
                        switch (menuOption) {
                            case Settings:
                                startActivity(new Intent(this, SettingsActivity.class));
                                break;
                            default:
                                break;
                        }

                        // settings aren't shown in the fragment pane
                    } else {
                        showFragment(fragment, menuOption.toString());
                    }
                }
                break;
        }
    }

    /**
     * Makes this fragment the single root, so afterwards back either is handled by the fragment,
     * returns to Home, or, from Home, reaches the default handling.
     */
    public void showFragment(final VistaContentFragment vistaContentFragment, final String fragmentTag) {
        mCurrentContentFragmentTag = fragmentTag;
        mRootFragmentTag = fragmentTag;

        FragmentManager fragmentManager = getSupportFragmentManager();

        //Clear the back stack and set the new fragment as root
        fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        //Manually clear out anything left in the content view
        View contentView = findViewById(R.id.content_view);
        if (contentView != null) {
            ((ViewGroup) contentView).removeAllViews();
        }

        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.content_view, vistaContentFragment, fragmentTag)
                .commit();

        onFragmentChanged(vistaContentFragment);
    }

    /**
     * The back entry is named after the outgoing fragment's tag, which popBackStack later restores
     * as the current tag; replacing "Home" with "Detail" records an entry named "Home". With no
     * outgoing fragment or an untagged one, no entry is added and back cannot return to it. The
     * root tag is left unchanged.
     */
    public void showFragmentEnableBack(final VistaContentFragment vistaContentFragment, final String newFragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment oldFragment = fragmentManager.findFragmentById(R.id.content_view);
        final String oldFragTag = (oldFragment != null) ? oldFragment.getTag() : null;

        mCurrentContentFragmentTag = newFragmentTag;

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_right_to_left, 2130771994, 2130771993, R.anim.slide_left_to_right)
                .replace(R.id.content_view, vistaContentFragment, newFragmentTag);

        if (!TextUtils.isEmpty(oldFragTag)) {
            //Add the old fragment to the back stack, so we can return to it later
            fragmentTransaction.addToBackStack(oldFragTag);
        }

        fragmentTransaction.commit();

        onFragmentChanged(vistaContentFragment);
    }

    /**
     * Runs after each forward change, not after back navigation; subclasses may extend it.
     */
    protected void onFragmentChanged(final VistaContentFragment vistaContentFragment) {
        mLoginStateController.onFragmentPushed(vistaContentFragment);

        mAnonymousMemberService.createAnonymousMemberIfNotLoggedIn();

        mSyncMemberPushStatusService.syncIfNeeded(mLoyaltyService.getCurrentLoyaltyMember());
    }

    /**
     * Called after a successful pop with the fragment found under the entry's name, which is null
     * if no fragment carries that tag.
     */
    protected void onBackToPreviousFragment(final Fragment newFragment) {
    }

    /**
     * The fragment in the content view may consume back first. Otherwise the newest entry's name
     * and fragment are read before popping, since the entry is gone afterwards, and on success the
     * current tag becomes that name. Returns false when the fragment declines and the stack is
     * empty.
     */
    public boolean popBackStack() {
        boolean fragmentPopped = false;
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_view);
        if (fragment != null && fragment instanceof VistaContentFragment &&
            ((VistaContentFragment) fragment).onBackPressed()) {
            fragmentPopped = true;
        } else {
            final int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            if (backStackEntryCount > 0) {

                final FragmentManager.BackStackEntry backStackEntryToUnwindTo = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1);
                final String constFragName = backStackEntryToUnwindTo.getName();
                final Fragment newFragment = fragmentManager.findFragmentByTag(constFragName);

                if (fragmentManager.popBackStackImmediate()) {
                    fragmentPopped = true;
                    mCurrentContentFragmentTag = constFragName;
                    onBackToPreviousFragment(newFragment);
                }
            }
        }

        return fragmentPopped;
    }

    /**
     * Prefers the content-view fragment when its user visible hint is set, otherwise the first
     * fragment in the manager whose hint is set, or null.
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_view);
        if (fragment == null || !fragment.getUserVisibleHint()) {
            List<Fragment> fragments = fragmentManager.getFragments();
            fragment = null;
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment f : fragments) {
                    if (f != null && f.getUserVisibleHint()) {
                        fragment = f;
                        break;
                    }
                }
            }
        }
        return fragment;
    }

    /**
     * When nothing is popped, any screen other than Home, including no visible fragment, goes back
     * to Home; only Home passes the press to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            if (!popBackStack()) {
                if (!(getVisibleFragment() instanceof HomeContentFragment)) {
                    showFragmentForMenu(MenuOption.Home);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void setTouchEnabled(final boolean enabled) {
        setWindowTouchEnabled(enabled, enabled);
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touches; back is set separately so
     * callers can block touch but keep back, or the reverse.
     */
    public void setWindowTouchEnabled(final boolean touchEnabled, final boolean backEnabled) {
        if (touchEnabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        setBackEnabled(backEnabled);
    }

    public boolean isBackEnabled() {
        return mBackEnabled;
    }

    public void setBackEnabled(final boolean backEnabled) {
        mBackEnabled = backEnabled;
    }

    /**
     * Only Finished and FailedNetworkError act, each with its own upgrade call; any other state is
     * ignored.
     */
    @Subscribe
    public void onGetSetting(final GetSettingsNotification notification) {
        switch (notification.getState().state) {
            case Finished:
                mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
                break;
            case FailedNetworkError:
                mUpgradeCheckController.proceedCheckAndUpdate(mForceUpgradeView);
                break;
        }
    }
}
