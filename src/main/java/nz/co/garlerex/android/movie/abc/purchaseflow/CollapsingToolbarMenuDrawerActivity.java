/*
 * Base for screens that pair a collapsing toolbar with the menu drawer.
 * createCollapsingToolbarMenuDrawer looks up the views, makes the toolbar the action bar, builds
 * the CollapsingToolbarManager and the drawer toggle, fills the drawer list and applies the toggle
 * mode. Until it has run, the drawer and manager fields are null, which is why most methods here
 * fall back to the superclass or do nothing. A drawer click closes the drawer and goes through
 * onMenuDrawerOptionSelected. That method hands home, film, cinema, food, basket and purchases
 * choices to overridable hooks, and sends login and loyalty entries straight to the navigation
 * controller.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.MenuDrawerAdapter;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarFragment;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarPresenter;

/**
 * A toolbar screen whose toolbar collapses over the content (the included collapsing_toolbar_layout)
 * and which has the menu drawer (drawer_layout / leftDrawer). The drawer toggle gives way to a back
 * arrow when {@link #isToolbarMenuDrawerToggleEnabled()} is false. Subclasses call
 * {@link #createCollapsingToolbarMenuDrawer(Bundle)} once their layout is set, and say what each
 * drawer entry does.
 */
public abstract class CollapsingToolbarMenuDrawerActivity extends ToolbarActivity implements ICollapsingToolbarPresenter {

    @Inject
    private INavigationController navigationController;
    @Inject
    private LoyaltyService loyaltyService;

    /**
     * Set by setSelectedMenuOption; it starts as Undefined and changes even when no drawer row can
     * be checked.
     */
    protected MenuOption currentMenuSelection = MenuOption.Undefined;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private MenuDrawerAdapter drawerAdapter;
    private Toolbar collapsingToolbar;
    private ActionBarDrawerToggle drawerToggle;
    private ICollapsingToolbarManager collapsingToolbarManager;

    protected void createCollapsingToolbarMenuDrawer(Bundle savedInstanceState) {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.leftDrawer);
        collapsingToolbar = findViewById(R.id.toolbar);

        // The action bar title is hidden because setTitle sends titles to the collapsing toolbar
        // manager instead.
        setSupportActionBar(collapsingToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The manager gets the saved state so it can take back what onSaveInstanceState stored
        // through saveState.
        collapsingToolbarManager = new CollapsingToolbarManager(this, savedInstanceState,
                (CoordinatorLayout) findViewById(R.id.coordinator),
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar),
                (AppBarLayout) findViewById(R.id.appbar),
                (TextView) findViewById(R.id.toolbar_text));

        // The same string serves as the description for both opening and closing the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, collapsingToolbar,
                R.string.showcase_menu_description, R.string.showcase_menu_description) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Calls the subclass hook after the toggle has handled the opened drawer.
                onMenuDrawerOpened();
            }
        };
        // With the toggle off, the toolbar's arrow goes back.
        drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
        drawerLayout.addDrawerListener(drawerToggle);

        drawerAdapter = new MenuDrawerAdapter(this);
        drawerAdapter.showIn(drawerLayout, drawerList, loyaltyService);
        // Single choice lets setSelectedMenuOption mark exactly one row as checked.
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            // The drawer closes before the choice is handled, so it is not left open over what the
            // choice brings up.
            drawerLayout.closeDrawer(GravityCompat.START);
            onMenuDrawerOptionSelected(drawerAdapter.getItem(position));
        });

        // Applies the subclass's toggle choice now that the toggle exists; earlier calls to
        // updateToolbarMenuDrawerToggle returned without doing anything.
        updateToolbarMenuDrawerToggle();
    }

    /**
     * Options with no case here, Undefined among them, are ignored.
     */
    private void onMenuDrawerOptionSelected(MenuOption option) {
        switch (option) {
            case Home:
                onMenuDrawerHomeSelected();
                break;
            case Films:
                onMenuDrawerFilmsSelected();
                break;
            case Cinemas:
                onMenuDrawerCinemasSelected();
                break;
            case FoodAndDrink:
                onMenuDrawerFoodAndDrinkSelected();
                break;
            case Basket:
                onMenuDrawerBasketSelected();
                break;
            case Purchases:
                onMenuDrawerPurchasesSelected();
                break;
            case Login:
                navigationController.showLoginTopLevel(0);
                break;
            case LoyaltyMember:
                navigationController.showLoyaltyMember();
                break;
            case LoyaltyRewards:
                navigationController.showLoyaltyRewardsTopLevel();
                break;
            case LoyaltyMessages:
                navigationController.showLoyaltyMessagesTopLevel();
                break;
            default:
                break;
        }
    }

    /** Leaves the flow for the home page. */
    protected void onMenuDrawerHomeSelected() {
        navigationController.showHome();
    }

    protected abstract void onMenuDrawerFoodAndDrinkSelected();

    protected abstract void onMenuDrawerFilmsSelected();

    protected abstract void onMenuDrawerCinemasSelected();

    protected abstract void onMenuDrawerBasketSelected();

    protected abstract void onMenuDrawerOpened();

    protected abstract void onMenuDrawerPurchasesSelected();

    /** Whether the toolbar shows the drawer toggle (else a back arrow). */
    protected boolean isToolbarMenuDrawerToggleEnabled() {
        return true;
    }

    /**
     * Switches between two modes. With the toggle enabled, the drawer indicator shows and the
     * drawer is unlocked. With it disabled, the up arrow shows, its click runs onBackPressed
     * through the listener set at creation, and the drawer is locked closed.
     */
    protected void updateToolbarMenuDrawerToggle() {
        if (drawerToggle == null) {
            return;
        }
        boolean enabled = isToolbarMenuDrawerToggleEnabled();
        drawerToggle.setDrawerIndicatorEnabled(enabled);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!enabled);
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Redraws the indicator for the new mode and the drawer's current position.
        drawerToggle.syncState();
    }

    protected void setSelectedMenuOption(MenuOption option) {
        currentMenuSelection = option;
        // Before the drawer is built the position is -1, so only the field changes; the row is
        // checked only by a call made after creation.
        int position = drawerAdapter == null ? -1 : drawerAdapter.getPosition(option);
        if (position >= 0) {
            drawerList.setItemChecked(position, true);
        }
    }

    /** A fragment coming on screen sets the toolbar's scroll mode and gets its scroll position back. */
    protected void handleResumeOnFragment(Fragment fragment) {
        if (collapsingToolbarManager != null && fragment instanceof ICollapsingToolbarFragment) {
            collapsingToolbarManager.handleOnResume((ICollapsingToolbarFragment) fragment);
        }
    }

    /**
     * Pairs with handleResumeOnFragment; fragments that are not ICollapsingToolbarFragment, and
     * calls before setup, are ignored.
     */
    protected void handlePauseOnFragment(Fragment fragment) {
        if (collapsingToolbarManager != null && fragment instanceof ICollapsingToolbarFragment) {
            collapsingToolbarManager.handleOnPause((ICollapsingToolbarFragment) fragment);
        }
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManager() {
        // Null until createCollapsingToolbarMenuDrawer has run.
        return collapsingToolbarManager;
    }

    @Override
    public Toolbar getToolbar() {
        // Falls back to the superclass toolbar before the collapsing toolbar has been looked up.
        return collapsingToolbar != null ? collapsingToolbar : super.getToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Once the manager exists, titles go to it and not to the action bar, whose title display
        // was turned off; before that, the platform title is set.
        if (collapsingToolbarManager != null) {
            // A null title stays null rather than becoming the text "null".
            collapsingToolbarManager.setTitle(title == null ? null : title.toString());
        } else {
            super.setTitle(title);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Syncing after creation makes the indicator match a drawer state restored during
        // creation.
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle may consume the item only in drawer-indicator mode; in back-arrow mode the
        // item falls through to the superclass.
        if (drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled() && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (collapsingToolbarManager != null) {
            // The manager's state goes into the same bundle it is given back at creation.
            collapsingToolbarManager.saveState(outState);
        }
    }
}
