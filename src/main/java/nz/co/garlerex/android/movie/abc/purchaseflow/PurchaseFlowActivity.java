/*
 * Runs the ticket purchase flow in one activity. On a fresh launch it turns the intent extras (a
 * flow type with optional start and back states and booking, or a saved purchase flow) into a
 * starting configuration for a PurchaseFlowViewModel. On recreation it restores that configuration
 * from the bundle instead. The view model is built from the injected state machine and order state
 * and is given this activity, whose showFragmentForState swaps fragments in one container, tagged
 * by state name. Lifecycle order matters: fields are injected before the view model exists, the
 * state machine listener is attached in onStart and the model is closed in onStop. Drawer
 * selections, back presses, order time-outs and loyalty events all move the flow or leave it.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsProvider;
import nz.co.garlerex.android.movie.abc.analytics.IPurchaseFlowAnalyticsHelper;
import nz.co.garlerex.android.movie.abc.databinding.ActivityPurchaseFlowBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltyHomeOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.showcase.ShowcaseHelperKt;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.ISearchManagerHost;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IContentViewProvider;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ICoachMarksPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseViewUtils;

import android.databinding.DataBindingUtil;
import com.squareup.otto.Subscribe;
import com.google.inject.Inject;

/**
 * Hosts the purchase flow fragments and implements the view navigation of the state machine.
 */
public class PurchaseFlowActivity extends CollapsingToolbarMenuDrawerActivity implements
        IAnalyticsProvider, IOrderTimeOutAction, ITouchEnabler, IViewNavigation, IToolbarManager, IContentViewProvider, ICoachMarksPresenter {

    /**
     * Used when launching the activity.
     * Value is a {@link StateMachineFlowType}
     */
    public static final String EXTRA_STATE_FLOW_TYPE = "nz.co.garlerex.android.movie.abc.purchaseflow.STATE_ACTION";

    /**
     * Used when launching the activity.
     * Value is a {@link State}
     */
    public static final String EXTRA_INITIAL_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.INITIAL_STATE";

    /**
     * Used when launching the activity.
     * Value is a {@link State}
     */
    public static final String EXTRA_BACK_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.BACK_STATE";

    /**
     * Used when launching the activity for Purchases.
     * Value is the booking ID as String
     */
    public static final String EXTRA_BOOKING_ID = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_ID";

    /**
     * Used when launching the activity for Purchases. If true, then the action should show a success message when the appropriate activity opens
     * Value is a boolean.
     */
    public static final String EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE";

    /**
     * Value is a parcelable SavedPurchaseFlowState. onCreate reads it only when no flow type extra
     * is present, so a flow type always takes precedence over a saved flow.
     */
    public static final String EXTRA_SAVED_PURCHASE_FLOW_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_SAVED_PURCHASE_FLOW_STATE";

    /**
     * Result code that onActivityResult checks for. Any child activity that finishes with it sends
     * the user home through handleOrderTimeOut.
     */
    public static final int ORDER_TIME_OUT_RESULT_CODE = 4003;

    /**
     * A null flow type writes no extra. onCreate then finds neither a flow type nor a saved state
     * and leaves the view model as constructed.
     */
    public static void launchPurchaseFlowActivity(Activity context, StateMachineFlowType stateMachineFlowType) {
        Intent intent = new Intent(context, PurchaseFlowActivity.class);
        if (stateMachineFlowType != null) {
            intent.putExtra(EXTRA_STATE_FLOW_TYPE, stateMachineFlowType);
        }

        // Starts a new task and clears any activities above an existing instance of this activity
        // in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        context.startActivityForResult(intent, 4001);
    }

    /**
     * No flow type extra is written, so onCreate takes the saved-state branch and rebuilds the
     * flow from the saved path.
     */
    public static void launchPurchaseFlowActivity(Activity context, ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedState) {
        Intent intent = new Intent(context, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        intent.putExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE, savedState);
        context.startActivityForResult(intent, 4001);
    }

    /**
     * Opens the Purchases flow directly on BOOKING_DETAIL, with BOOKING_LIST as the back state.
     * Because both states are set, onCreate selects the booking before resetting the flow. An
     * empty bookingId skips the selection.
     */
    public static void launchPurchaseActivitytoBookingDetails(Activity context, String bookingId, boolean showSuccessMessage) {
        Intent intent = new Intent(context, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_STATE_FLOW_TYPE, StateMachineFlowType.Purchases);
        intent.putExtra(EXTRA_INITIAL_STATE, State.BOOKING_DETAIL);
        intent.putExtra(EXTRA_BACK_STATE, State.BOOKING_LIST);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, showSuccessMessage);
        context.startActivityForResult(intent, 4001);
    }

    /**
     * Unlike the other launchers this one omits FLAG_ACTIVITY_CLEAR_TOP and passes no booking. If
     * either state is null, onCreate falls back to the flow type's default start.
     */
    public static void launchPurchaseActivitytoBookingDetails(Activity context, StateMachineFlowType stateMachineFlowType, State initialState, State backState) {

        Intent intent = new Intent(context, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_STATE_FLOW_TYPE, stateMachineFlowType);
        intent.putExtra(EXTRA_INITIAL_STATE, initialState);
        intent.putExtra(EXTRA_BACK_STATE, backState);
        context.startActivityForResult(intent, 4001);
    }

    /**
     * Shared with the view model. Its own saveState and restoreState run in onSaveInstanceState
     * and onRestoreInstanceState, outside the bundle.
     */
    @Inject
    private IStateMachine stateMachine;

    /**
     * Passed to the view model. It also holds the saved purchase flow that the basket drawer
     * option jumps to. It is restored at the end of onCreate and saved in onSaveInstanceState.
     */
    @Inject
    private OrderState orderState;

    @Inject
    private AnonymousMemberController mAnonymousMemberService;

    @Inject
    private LoyaltySettings loyaltySettings;

    @Inject
    private ISearchManager searchManager;

    @Inject
    private ISearchManagerHost searchManagerHost;

    @Inject
    private IPurchaseFlowAnalyticsHelper analyticsHelper;

    @Inject
    private INavigationController navigationController;

    @Inject
    private ISnackbarPresenter snackbarPresenter;

    @Inject
    private StringResources stringResources;

    @Inject
    private UserSettings userSettings;

    /**
     * Receives the booking to show before the flow is reset to BOOKING_DETAIL. It is also read
     * when deciding whether to prompt for an upcoming booking.
     */
    @Inject
    private IBookingDisplayData bookingDisplayData;

    @Inject
    private UserNotificationSettings userNotificationSettings;

    /**
     * Built in onCreate only after injection, because its constructor takes the injected state
     * machine and order state.
     */
    private IPurchaseFlowViewModel purchaseFlowViewModel;

    private ActivityPurchaseFlowBinding binding;

    /**
     * Held only so that ICoachMarksPresenter callers can store and fetch these views through the
     * getters and setters below.
     */
    private ShowcaseView filterCoachMarksView;
    private ShowcaseView menuCoachMarksView;

    /**
     * Wraps the binding's floating action button. onFragmentChanged uses it to set the button up
     * for each fragment that is shown.
     */
    private IFiltersFabManager filtersFabManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject Fields
        Injection.getInjector().injectMembers(this);

        // Must come after injectMembers, since stateMachine and orderState are null until then.
        purchaseFlowViewModel = new PurchaseFlowViewModel(stateMachine, this, orderState);

        // Only a fresh launch reads the intent. On recreation the saved bundle already describes
        // the flow, and the extras would restart it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            if (intent != null) {
                StateMachineFlowType stateMachineAction = (StateMachineFlowType) intent.getSerializableExtra(EXTRA_STATE_FLOW_TYPE);
                ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedState = getIntent().getParcelableExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE);

                State initialState = (State) intent.getSerializableExtra(EXTRA_INITIAL_STATE);
                State backState = (State) intent.getSerializableExtra(EXTRA_BACK_STATE);
                String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
                final boolean showSuccessMessage = intent.getBooleanExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, false);

                // Precedence is flow type plus both states, then flow type alone, then saved
                // state. With none of them the flow is not reset here.
                if (stateMachineAction != null) {
                    if ((initialState != null) && (backState != null)) {
                        // The booking is selected first, so it is in place before the state
                        // machine is moved to the initial state.
                        if ((bookingId != null) && !bookingId.isEmpty()) {
                            bookingDisplayData.setSelectedBooking(bookingId, showSuccessMessage);
                        }
                        // if a bookingId has been passed in, then ensure that the booking is selected and displayed
                        resetActivityToAction(stateMachineAction, initialState, backState);
                    } else {
                        // Use the state flow type to set the initial state
                        resetActivityToAction(stateMachineAction);
                    }

                } else if (savedState != null) {
                    // The activity is being initialized from a saved purchase flow

                    StateMachineFlowType stateMachineFlowType = savedState.getStateMachineFlowType();
                    // The flow type is processed only when it differs from the model's current
                    // initial type. The model is then reset to the exact saved path, which decides
                    // the state actually shown.
                    if (purchaseFlowViewModel.getInitialFlowType() != stateMachineFlowType) {
                        purchaseFlowViewModel.processFlowType(stateMachineFlowType);
                    }

                    purchaseFlowViewModel.setInitialStateAction(stateMachineFlowType);
                    purchaseFlowViewModel.reset(savedState.getSavedPath());
                }
            }

        } else {
            // Restore State
            purchaseFlowViewModel.restoreInstanceState(savedInstanceState);
        }

        // Setup Data Bindings
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_flow);
        // Bound after the flow setup, so the layout reads a view model whose state is already
        // decided.
        binding.setViewModel(purchaseFlowViewModel);
        // Setup Filters Fab helper
        filtersFabManager = new FiltersFabManager(binding.fab);
        // Tapping the button does the same as the filter menu item.
        binding.fab.setOnClickListener(v -> showFilterSettings());

        // Configure Navigation Drawer
        createCollapsingToolbarMenuDrawer(savedInstanceState);

        // The highlighted drawer entry is derived from the initial flow type, not from the current
        // state.
        setSelectedMenuOption(PurchaseFlowUtils.getMenuOptionForAction(purchaseFlowViewModel.getInitialFlowType(), null));

        // restore Order State information
        orderState.restoreState();

    }

    /**
     * Selects the booking without a success message and restarts the Purchases flow at
     * BOOKING_DETAIL, returning to BOOKING_LIST.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void gotoBookingDetailPage(String bookingId)
    {
        bookingDisplayData.setSelectedBooking(bookingId, false);
        resetActivityToAction(StateMachineFlowType.Purchases, State.BOOKING_DETAIL, State.BOOKING_LIST);
    }

    /**
     * Public entry that restarts the flow at the given type's default start.
     */
    public void resetStateMachineto(StateMachineFlowType smftype)
    {
        resetActivityToAction(smftype);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs in onPostCreate because the search view only exists after setContentView has run in
        // onCreate.
        searchManagerHost.setUpSearch(binding.searchView);

        ShowcaseHelperKt.showShowcaseForLandingScreen(this, userSettings, stringResources);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with purchaseFlowViewModel.close() in onStop, so the listener is attached only
        // between start and stop.
        purchaseFlowViewModel.setStateMachineListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Counterpart to stateMachine.saveState() in onSaveInstanceState.
        stateMachine.restoreState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NONE means no flow has been chosen, so no fragment is shown. For any other state,
        // showFragmentForState finds the existing fragment by tag, and pops the back stack only if
        // that fragment is not already current.
        final State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            showFragmentForState(currentState);
        }

        // Re-check whether push notifications have been disabled by the system
        userNotificationSettings.checkPushEnabledBySystem(getBaseContext());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        final State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            // Fragments are tagged with their state's name, so the tag lookup finds the fragment
            // restored by the FragmentManager. It then gets the same button, resume and coach-mark
            // handling as a newly shown one.
            Fragment fragmentForCurrentState = getSupportFragmentManager().findFragmentByTag(currentState.name());
            if (fragmentForCurrentState != null) {
                onFragmentChanged(fragmentForCurrentState);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResumeFragments, so the current fragment gets its pause hook as well as its
        // resume hook.
        final State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            Fragment fragmentForCurrentState = getSupportFragmentManager().findFragmentByTag(currentState.name());
            if (fragmentForCurrentState != null) {
                handlePauseOnFragment(fragmentForCurrentState);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        purchaseFlowViewModel.close();
    }

    /**
     * Shows the fragment for a specific state. Fragments for non-root states are added to the back stack.
     */
    @Override
    public void showFragmentForState(final State state) {

        // Every fragment is tagged with state.name(), and each back stack entry is named with the
        // tag of the fragment it replaced.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        Fragment fragmentToShow = fragmentManager.findFragmentByTag(state.name());

        // Root states start a fresh stack. Non-root states are pushed on top of the current
        // fragment.
        boolean rootState = isRootState(state);
        int backStackCount = fragmentManager.getBackStackEntryCount();

        // Clear back stack if adding a new root.
        if (rootState && backStackCount > 0) {

            // Each back stack entry is named with the tag of the fragment that was replaced when
            // it was pushed (see addToBackStack below). So this is the state that was showing just
            // before the first push, which is the current root.
            FragmentManager.BackStackEntry oldRootState = fragmentManager.getBackStackEntryAt(0);
            String oldRootStateName = oldRootState.getName();

            // Re-showing the current root keeps the stack, so the popBackStack branch below can
            // unwind to it. Any other root wipes the whole stack. Example: root A with B and C
            // pushed gives entries named A and B. Showing A pops both entries, while showing root
            // D pops everything and adds a new D.
            if (!state.name().equals(oldRootStateName)) {
                // clear back stack and remove the old fragment
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // A new instance is forced even if the tag lookup found a fragment, because the
                // old stack has just been cleared.
                fragmentToShow = null;
            }
        }

        if (fragmentToShow == null) {
            fragmentToShow = getFragmentForState(state);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Roots fade in. Pushed states use the alpha enter, exit and pop animations.
            if (rootState) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            } else {
                transaction.setCustomAnimations(R.anim.activity_in_alpha, R.anim.activity_out_alpha, R.anim.activity_pop_in_alpha,
                        R.anim.activity_pop_out_alpha);
            }

            transaction.replace(R.id.fragment_container, fragmentToShow, state.name());

            // Roots are never stacked, and neither is the first fragment, which has nothing to
            // return to.
            if (!rootState && currentFragment != null) {
                transaction.addToBackStack(currentFragment.getTag());
            }

            transaction.commit();

        } else if (fragmentToShow != currentFragment) {
            // Pops every entry down to and including the one named with this fragment's tag, which
            // is the entry pushed when it was replaced. This restores it as the visible fragment.
            fragmentManager.popBackStack(fragmentToShow.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Runs on every path, including when the requested fragment was already showing.
        onFragmentChanged(fragmentToShow);

        // After any change the drawer selection, the toggle versus back arrow, and the options
        // menu are refreshed, so the filter icon matches the new fragment.
        setSelectedMenuOption(PurchaseFlowUtils.getMenuOptionForAction(purchaseFlowViewModel.getInitialFlowType(), null));
        updateToolbarMenuDrawerToggle();

        ActivityCompat.invalidateOptionsMenu(this);
    }

    private void onFragmentChanged(final Fragment fragmentToShow) {
        filtersFabManager.initializeFilterableFragment(fragmentToShow);

        handleResumeOnFragment(fragmentToShow);

        ShowcaseViewUtils.refreshCoachMarks(this, userSettings);
    }

    @Override
    public void onBackPressed() {
        // While touch is disabled the back key does nothing at all.
        if (purchaseFlowViewModel.isBackEnabled()) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(purchaseFlowViewModel.getCurrentState().name());

            // The current fragment gets first chance to consume back. Only if it is not an
            // IBackNavigationFragment, or it returns false, does the flow step back. With state
            // NONE the default activity behaviour runs instead.
            if (!(currentFragment instanceof IBackNavigationFragment) || !((IBackNavigationFragment) currentFragment).onBackPressed()) {

                if (!((purchaseFlowViewModel.getCurrentState() == State.NONE)))
                    purchaseFlowViewModel.getStateMachineActions().back();
                else
                    super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The time-out is handled first. The result is then posted on the bus for every request
        // code, so subscribers can react to results started from their screens.
        if (resultCode == ORDER_TIME_OUT_RESULT_CODE) {
            handleOrderTimeOut();
        }
        bus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch outside the snackbar dismisses it, and the event is still dispatched normally.
        snackbarPresenter.dismissIfOutsideMotionEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Leaving the flow means going to the home drawer option, not just finishing.
     */
    @Override
    public void close() {
        onMenuDrawerHomeSelected();
    }

    private void resetActivityToAction(StateMachineFlowType stateMachineFlowType) {
        // The initial action is set before the flow type is processed, in both overloads.
        purchaseFlowViewModel.setInitialStateAction(stateMachineFlowType);
        purchaseFlowViewModel.processFlowType(stateMachineFlowType);
    }

    private void resetActivityToAction(StateMachineFlowType stateMachineFlowType, State initialState, State backState)
    {
        purchaseFlowViewModel.setInitialStateAction(stateMachineFlowType);
        purchaseFlowViewModel.processFlowTypeWithState(stateMachineFlowType, initialState, backState);
    }

    private void resetActivityToPath(LinkedList<State> stateLinkedList) {
        // Unlike the saved-state branch in onCreate, the fragment is shown immediately because the
        // activity is already running.
        purchaseFlowViewModel.reset(stateLinkedList);
        showFragmentForState(purchaseFlowViewModel.getCurrentState());
    }

    private void resetActivityToSavedPurchaseFlowState(ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState) {
        purchaseFlowViewModel.setInitialStateAction(savedPurchaseFlowState.getStateMachineFlowType());
        resetActivityToPath(savedPurchaseFlowState.getSavedPath());
    }

    @Override
    protected boolean isToolbarMenuDrawerToggleEnabled() {
        // The drawer toggle and the back arrow are mutually exclusive in the toolbar.
        boolean backArrowVisible = purchaseFlowViewModel.shouldShowBackArrowForToolbar();
        return !backArrowVisible;
    }

    private Fragment getFragmentForState(State state) {
        return PurchaseFlowFragmentFactory.getFragmentForState(state);
    }

    private boolean isRootState(State state) {
        return PurchaseFlowFragmentFactory.isRootState(state);
    }

    @Override
    public void setTouchEnabled(boolean isEnabled) {
        if (isEnabled) {
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches. Back is switched off
            // alongside it, so the back key is blocked too.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        purchaseFlowViewModel.setBackEnabled(isEnabled);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The view model writes into the bundle, while the order state and state machine save
        // separately. These are restored in onCreate and onRestoreInstanceState.
        purchaseFlowViewModel.saveInstanceState(outState);

        orderState.saveState();

        stateMachine.saveState();
    }

    @Override
    protected void onMenuDrawerFoodAndDrinkSelected() {
        // Each drawer entry restarts the flow at the default start of its flow type.
        resetActivityToAction(StateMachineFlowType.FoodAndDrink);
    }

    @Override
    protected void onMenuDrawerFilmsSelected() {
        resetActivityToAction(StateMachineFlowType.FilmsFirst);
    }

    @Override
    protected void onMenuDrawerCinemasSelected() {
        resetActivityToAction(StateMachineFlowType.CinemasFirst);
    }

    @Override
    protected void onMenuDrawerBasketSelected() {
        // Switches only when a saved order flow exists and its path differs. LinkedList equality
        // compares states in order, so the same states in another order still count as different.
        if (orderState.getSavedPurchaseFlowState() != null &&
                !orderState.getSavedPurchaseFlowState().getSavedPath().equals(
                purchaseFlowViewModel.getSavedPurchaseFlowState().getSavedPath())) {
            // The current path for this activity is different to the current order state saved path.
            // Replace the current path with the saved order state path
            resetActivityToSavedPurchaseFlowState(orderState.getSavedPurchaseFlowState());
        }
    }

    @Override
    protected void onMenuDrawerOpened() {
    }

    @Override
    protected void onMenuDrawerPurchasesSelected() {
        resetActivityToAction(StateMachineFlowType.Purchases);
    }

    @Override
    protected void onSearchSelected() {
        // The search option opens search with an animation instead of changing the flow.
        searchManager.openAnimating();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.purchase_flow, menu);
        // The search host adds its own items to the inflated menu. Returning true keeps the menu
        // shown.
        searchManagerHost.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter_icon) {
            showFilterSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the filter screen with the pages the filterable page shown offers.
     */
    private void showFilterSettings() {
        // Checks the fragment actually in the container, and does nothing if it offers no filters.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IFilterableActions) {
            navigationController.showFilterSettings(((IFilterableActions) fragment).getFilterPagesAvailable());
        }
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        // The menu is rebuilt so its items reflect the member's logged-in state.
        ActivityCompat.invalidateOptionsMenu(this);
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        ActivityCompat.invalidateOptionsMenu(this);
        // Login stays put. Home goes to the full home page only when loyalty home is FULL, and
        // otherwise falls through to the default page, as every other selection does.
        switch (currentMenuSelection) {
            case Login:
                break;
            case Home:
                if (loyaltySettings.getLoyaltyHome() == LoyaltyHomeOption.FULL) {
                    navigationController.showHome();
                    break;
                }
            default:
                navigationController.showDefaultPage();
                break;
        }
    }

    @Override
    public void handleOrderTimeOut() {
        // A timed-out order leaves the flow by going home.
        onMenuDrawerHomeSelected();
    }

    @Override
    public View getMenuIcon() {
        // The home icon is offered to coach marks only while the drawer toggle, not the back
        // arrow, is in the toolbar.
        return isToolbarMenuDrawerToggleEnabled() ? ShowcaseViewUtils.getHomeIconFromToolbar(getToolbar()) : null;
    }

    @Override
    public Integer getFilterIcon() {
        // Asks the factory for a fragment for the current state and tests its type, instead of
        // inspecting the fragment in the container. It returns null when that type offers no
        // filters.
        Fragment fragment = getFragmentForState(purchaseFlowViewModel.getCurrentState());
        return (fragment != null && fragment instanceof IFilterableActions) ? Integer.valueOf(R.id.menu_filter_icon) : null;
    }

    @Override
    public ShowcaseView getFilterCoachMarks() {
        return filterCoachMarksView;
    }

    @Override
    public void setFilterCoachMarks(final ShowcaseView showcaseView) {
        filterCoachMarksView = showcaseView;
    }

    @Override
    public ShowcaseView getMenuCoachMarks() {
        return menuCoachMarksView;
    }

    @Override
    public void setMenuCoachMarks(final ShowcaseView showcaseView) {
        menuCoachMarksView = showcaseView;
    }

    @Override
    public Activity getCoachMarksPresenterActivity() {
        return this;
    }

    @Override
    public void showShadow() {
        // The shadow is driven by a binding variable, so the layout hides or shows it.
        binding.setHideToolbarShadow(false);
    }

    @Override
    public void hideShadow() {
        binding.setHideToolbarShadow(true);
    }

    @Override
    public IPurchaseFlowAnalyticsHelper providePurchaseFlowAnalytics() {
        return analyticsHelper;
    }

    @Override
    public View getMainContentView() {
        // The binding's coordinator layout serves as the main content view. The overload below
        // ignores its context argument.
        return binding.coordinator;
    }

    @Override
    public View getMainContentView(Context context) {
        return getMainContentView();
    }

    /**
     * Prompts for the upcoming booking unless that booking is already being displayed on the payment page.
     */
    @Override
    protected void onPromptForUpcomingBooking(String bookingId) {
        // Skips the prompt only when this booking is already displayed and the state machine is on
        // PAYMENT_LIST. The same booking on any other state still prompts.
        if (!bookingId.equals(bookingDisplayData.getDisplayingBooking())
                || stateMachine.getCurrentState() != State.PAYMENT_LIST) {
            super.onPromptForUpcomingBooking(bookingId);
        }
    }
}
