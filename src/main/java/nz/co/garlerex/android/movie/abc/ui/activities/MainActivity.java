/*
 * Entry screen of the app. onCreate builds the toolbar and drawer, registers with the navigation
 * controller and, on a fresh start, routes the launch intent and may open the filter. Every later
 * intent arrives through onNewIntent and takes the same route in handleIntent. handleIntent first
 * hands the intent to the push service, then picks a top-level page by the intent's action; for
 * push detail actions it also asks the push destination controller to open that detail. Drawer
 * entries and overflow items both dispatch through the navigation controller or to screens opened
 * here.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.MenuDrawerAdapter;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * The main screen: it hosts the top-level content fragments in R.id.content_view and opens what
 * the action of its intent asks for (menu actions, and push notifications through the push
 * destination controller). Its toolbar has the menu drawer's toggle and the overflow menu.
 */
public class MainActivity extends VistaActivity {

    /**
     * Actions carry the package prefix so other apps' actions do not match them. For example,
     * ACTION_SHOW_HOME is the prefix followed by ACTION_SHOW_HOME.
     */
    private static final String PREFIX = "nz.co.garlerex.android.movie.abc.";
    /**
     * These are intent actions for launchMainActivity. handleIntent compares them with equals on
     * the constant, so a null action matches none of them.
     */
    public static final String ACTION_SHOW_DEFAULT = PREFIX + "ACTION_SHOW_DEFAULT";
    public static final String ACTION_SHOW_HOME = PREFIX + "ACTION_SHOW_HOME";
    public static final String ACTION_SHOW_MESSAGES = PREFIX + "ACTION_SHOW_MESSAGES";
    public static final String ACTION_SHOW_LOYALTY_REWARDS = PREFIX + "ACTION_SHOW_LOYALTY_REWARDS";
    public static final String ACTION_SHOW_LOYALTY = PREFIX + "ACTION_SHOW_LOYALTY";
    public static final String ACTION_SHOW_CARD_WALLET = PREFIX + "ACTION_SHOW_CARD_WALLET";
    public static final String ACTION_SHOW_MESSAGE_INFO = PREFIX + "ACTION_SHOW_MESSAGE_INFO";
    public static final String ACTION_SHOW_MOVIES = PREFIX + "ACTION_SHOW_MOVIES";
    public static final String ACTION_SHOW_MOVIE_INFO = PREFIX + "ACTION_SHOW_MOVIE_INFO";
    public static final String ACTION_SHOW_RECOGNITION_INFO = PREFIX + "ACTION_SHOW_RECOGNITION_INFO";
    public static final String ACTION_SHOW_URL_CONTENT = PREFIX + "ACTION_SHOW_URL_CONTENT";
    public static final String ACTION_SHOW_BOOKING = PREFIX + "ACTION_SHOW_BOOKING";

    @Inject
    private INavigationController navigationController;
    @Inject
    private PushService pushService;
    @Inject
    @Named("PushDestinationController")
    private TrackedDestinationController pushDestinationController;
    @Inject
    private LocationSettings locationSettings;
    @Inject
    private VistaSettings vistaSettings;
    @Inject
    private UserSettings userSettings;
    @Inject
    private FilterData filterData;
    @Inject
    private LoyaltyService loyaltyService;
    @Inject
    private UiFlowSettings uiFlowSettings;
    /**
     * Consulted at logout to decide whether the member must confirm first.
     */
    @Inject
    private OrderState orderState;

    /**
     * Set in createMenuDrawer during onCreate; onPostCreate and the item click listener rely on
     * them being set by then.
     */
    private DrawerLayout drawerLayout;
    private MenuDrawerAdapter drawerAdapter;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Brings the main screen to the front (closing the screens above it) showing what the action
     * asks for; a null action shows the home page.
     */
    public static void launchMainActivity(Activity activity, String action) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(action);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is kept and receives the intent
        // in onNewIntent, and the screens above it are finished. CLEAR_TOP alone would finish and
        // recreate it instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The filter opens first when the settings ask for the user's cinemas at start: always, or
     * once while the user has chosen none.
     */
    public static boolean shouldShowFilterOnAppStart(LocationSettings locationSettings, VistaSettings vistaSettings,
                                                     UserSettings userSettings, FilterData filterData) {
        PromptOption askLocation = locationSettings.getAskLocationOnStartup();
        // ALWAYS opens the filter at every start, whatever the user has chosen.
        if (askLocation == PromptOption.ALWAYS) {
            return true;
        }
        // ONCE opens it only while no preferred cinema and no saved site group exist. For example,
        // ONCE with no cinemas but a saved site group gives false. Any other option gives false.
        return askLocation == PromptOption.ONCE
                && filterData.getPreferredCinemaIds().isEmpty()
                && filterData.getSavedSiteGroupId() == null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Comes after setContentView because it looks up the drawer, toolbar and list views of
        // this layout.
        createMenuDrawer();
        // Paired with unregisterMainActivity in onDestroy.
        navigationController.registerMainActivity(this);

        // Only a fresh start routes the launch intent and may open the filter. When the screen is
        // recreated, for example after rotation, the fragment manager restores the shown page and
        // the filter is not opened again.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
            if (shouldShowFilterOnAppStart(locationSettings, vistaSettings, userSettings, filterData)) {
                // The filter opens above the page handleIntent has just chosen.
                FilterActivity.open(this, FilterPageType.All);
            }
        }
    }

    /** The drawer as the purchase flow has it (CollapsingToolbarMenuDrawerActivity), its entries read as it moves. */
    private void createMenuDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.toolbar),
                R.string.showcase_menu_description, R.string.showcase_menu_description);
        // Given the toolbar, the toggle draws its icon there and opens the drawer on a tap. As a
        // drawer listener it animates that icon while the drawer slides.
        drawerLayout.addDrawerListener(drawerToggle);

        drawerAdapter = new MenuDrawerAdapter(this);
        final ListView drawerList = findViewById(R.id.leftDrawer);
        drawerAdapter.showIn(drawerLayout, drawerList, loyaltyService);
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            // getItem maps the clicked row's position to its MenuOption.
            drawerLayout.closeDrawer(GravityCompat.START);
            onMenuDrawerOptionSelected(drawerAdapter.getItem(position));
        });
    }

    /** The pages of the main screen's pane show in it; the others open their screens. */
    private void onMenuDrawerOptionSelected(MenuOption option) {
        switch (option) {
            case Films:
                navigationController.showMovieList();
                break;
            case Cinemas:
                navigationController.showCinemaList();
                break;
            case FoodAndDrink:
                navigationController.showFoodWizard();
                break;
            case Basket:
                navigationController.showStateForBasket();
                break;
            case Purchases:
                navigationController.showPurchases();
                break;
            case Login:
                navigationController.showLoginTopLevel(0);
                break;
            default:
                // Every option without a case above, such as Home and the loyalty pages, is shown
                // as a fragment in the content view.
                showFragmentForMenu(option);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity has restored the drawer's open or closed state keeps the
        // toggle icon matching it.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logout shows only while a member is logged in (ToolbarActivity does the same).
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated once. Which items show is set in onPrepareOptionsMenu each time the
        // menu is prepared, including after invalidateOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_vista, menu);
        return true;
    }

    /** The overflow items as ToolbarActivity shows them; the main screen has no search. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.search_menu_item).setVisible(false);
        menu.findItem(R.id.toolbar_logout_item).setVisible(loyaltyService.isMemberLoggedIn());
        // The item shows only when getPrivacyPolicyUrl returns a non-empty string.
        menu.findItem(R.id.toolbar_privacy_policy_item).setVisible(!uiFlowSettings.getPrivacyPolicyUrl().isEmpty());
        return super.onPrepareOptionsMenu(menu);
    }

    /** Handles the overflow items as ToolbarActivity does. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_about_item:
                AboutActivity.open(this);
                return true;
            case R.id.toolbar_settings_item:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.toolbar_leave_feedback_item:
                new FeedbackPromptDialogFragment().show(getSupportFragmentManager(), FeedbackPromptDialogFragment.TAG);
                return true;
            case R.id.toolbar_privacy_policy_item:
                navigationController.showWebView(uiFlowSettings.getPrivacyPolicyUrl());
                return true;
            case R.id.toolbar_logout_item:
                // With an order in progress the member confirms first. The dialog calls logout
                // only on the positive button, so cancelling leaves the member logged in and the
                // order untouched.
                if (orderState.orderInProgress()) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.purchaseflow_logout_message)
                            .setPositiveButton(R.string.purchaseflow_logout_action, (dialog, which) -> logout())
                            .setNegativeButton(R.string.purchaseflow_logout_cancel, null)
                            .create().show();
                } else {
                    logout();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void logout() {
        // Because of the login check, a logout confirmed after the member is already logged out
        // does nothing.
        if (loyaltyService.isMemberLoggedIn()) {
            loyaltyService.logoutLoyaltyMember();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the newest one rather
        // than the one that created the screen.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each instance registers once in onCreate and unregisters here once.
        navigationController.unregisterMainActivity();
    }

    @Override
    protected boolean shouldCheckUpcomingBooking() {
        return true;
    }

    private void handleIntent(Intent intent) {
        // The push service sees every intent first, including ones that carry no push, before the
        // action chooses the page.
        pushService.processPush(intent);
        String action = intent.getAction();
        // The source is null when the intent has no tracking extra, and it is passed on to the
        // push destination controller as it is.
        TrackingSource source = intent.getParcelableExtra("EXTRA_TRACKING_SOURCE");

        if (ACTION_SHOW_MESSAGE_INFO.equals(action)) {
            // Each push detail action shows Home before requesting the detail, and takes its id
            // from a named extra. For example, ACTION_SHOW_MOVIE_INFO reads EXTRA_FILM_ID.
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showLoyaltyMessageDetails(intent.getStringExtra("EXTRA_LOYALTY_MESSAGE_ID"), source);
        } else if (ACTION_SHOW_MOVIES.equals(action)) {
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showMovieList(source);
        } else if (ACTION_SHOW_MOVIE_INFO.equals(action)) {
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showMovieDetails(intent.getStringExtra("EXTRA_FILM_ID"), source);
        } else if (ACTION_SHOW_RECOGNITION_INFO.equals(action)) {
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showRecognitionDetails(intent.getStringExtra("EXTRA_RECOGNITION_ID"), source);
        } else if (ACTION_SHOW_URL_CONTENT.equals(action)) {
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showUrlContent(intent.getStringExtra("EXTRA_URL"), source);
        } else if (ACTION_SHOW_BOOKING.equals(action)) {
            showFragmentForMenu(MenuOption.Home);
            pushDestinationController.showBookingDetails(intent.getStringExtra("EXTRA_BOOKING_ID"), source);
        } else if (ACTION_SHOW_MESSAGES.equals(action)) {
            // The message list and the loyalty pages are shown directly, without the push
            // destination controller or the tracking source.
            showFragmentForMenu(MenuOption.LoyaltyMessages);
        } else if (ACTION_SHOW_LOYALTY_REWARDS.equals(action)) {
            // A reward opened from a push or message is pushed right after this launch: it stays.
            if (!(getSupportFragmentManager().findFragmentById(R.id.content_view) instanceof LoyaltyRewardDetailsFragment)) {
                showFragmentForMenu(MenuOption.LoyaltyRewards);
            }
        } else if (ACTION_SHOW_LOYALTY.equals(action)) {
            showFragmentForMenu(MenuOption.LoyaltyMember);
        } else {
            // Reached by a null action and by every action not tested above, ACTION_SHOW_DEFAULT
            // and ACTION_SHOW_HOME among them.
            showFragmentForMenu(MenuOption.Home);
        }
    }
}
