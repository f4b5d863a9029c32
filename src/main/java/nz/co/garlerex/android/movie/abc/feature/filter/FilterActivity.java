/*
 * Hosts the filter screen: a ViewPager of filter pages under a tab strip, driven by
 * FilterPresenter. onCreate injects dependencies, applies orientation and theme, requires a
 * FilterPageType extra, hands itself to the presenter, binds views and then calls onViewReady. The
 * presenter calls back into populateFilterView and the loading and error methods. Every exit path
 * asks the presenter first, and it may keep the screen open. Lifecycle work is paired:
 * connectivity registration runs from start to stop, and the order timer and upgrade dialog run
 * from resume to pause.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ICinemaFilteringService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ConnectivityService;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

import android.support.v7.app.AppCompatActivity;
import com.google.inject.Inject;

public class FilterActivity extends AppCompatActivity implements FilterView {
    /**
     * Extra key for the starting FilterPageType; onCreate throws if the intent lacks it.
     */
    public static final String KEY_FILTER_PAGE_TYPE = "filterPageType";

    @Inject
    FilterPresenter mPresenter;

    @Inject
    private BusInterface mBus;
    @Inject
    private UpgradeCheckController mUpgradeCheckController;
    @Inject
    private UiFlowSettings mUiFlowSettings;
    @Inject
    private UserFilterSettings mUserFilterSettings;

    @Inject
    private IErrorPresenter mErrorPresenter;
    @Inject
    private INavigationController navigationController;
    @Inject
    private PaymentSettings paymentSettings;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.retryButton)
    Button mRetryButton;
    @BindView(R.id.filter_update_button)
    Button mFilterUpdateButton;

    private OrderTimeout orderTimeout;
    @Inject
    private OrderState orderState;
    @Inject
    private ConnectivityService connectivityService;
    private UpgradeDialogView mForceUpgradeView;

    /**
     * Preferred way to start this screen, since it always sets the extra that onCreate insists on.
     */
    public static void open(Context context, FilterPageType filterPageType) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(KEY_FILTER_PAGE_TYPE, filterPageType);
        context.startActivity(intent);
    }

    public static boolean isFilterReady() {
        // Static, so it fetches the service straight from the injector instead of using this
        // activity's injected fields.
        return Injection.getInjector().getInstance(ICinemaFilteringService.class).canFilterByCinemaIds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the orientation and theme lines just below read
        // mUiFlowSettings.
        Injection.getInjector().injectMembers(this);
        int requested = mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(requested);
        setEnterTransition();
        // Theme and transitions are set before super.onCreate and setContentView so that the
        // inflated views pick up the theme.
        setTheme(mUiFlowSettings.getThemeId());
        super.onCreate(savedInstanceState);

        if (!getIntent().hasExtra(KEY_FILTER_PAGE_TYPE)) {
            throw new RuntimeException("FilterActivity requires a "
                    + KEY_FILTER_PAGE_TYPE + " intent extra");
        }

        // Read as Serializable, so FilterPageType must be serializable for this cast to succeed.
        FilterPageType filterPageType = (FilterPageType) getIntent().getSerializableExtra(
                KEY_FILTER_PAGE_TYPE);
        // The presenter gets the view before setContentView and ButterKnife.bind, so the bound
        // view fields are still null at this point; view work should wait for onViewReady.
        mPresenter.setView(this, filterPageType);

        setContentView(2131427361);
        // Fills the @BindView fields and click handlers, so it must follow setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created once per activity; onResume runs the upgrade check against it and onPause
        // dismisses it.
        mForceUpgradeView = new UpgradeDialogView(this);
        // Called last, once views are bound and the upgrade dialog exists, because the presenter
        // may call back into populateFilterView or the loading methods right away.
        mPresenter.onViewReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        connectivityService.registerService(this);
    }

    public void onResume() {
        super.onResume();

        // A new timer starts on every resume and onPause cancels it, so only one runs while the
        // screen is in front.
        orderTimeout = OrderTimeout.startTimer(
                getSupportFragmentManager(),
                orderState, paymentSettings, null, this, false);
        mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
    }

    public void onPause() {
        super.onPause();
        OrderTimeout.cancelTimer(orderTimeout);
        mForceUpgradeView.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        connectivityService.unregisterService(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.reset();
    }

    @OnClick(R.id.retryButton)
    public void onReloadClicked(Button button) {
        // Reload from the retry button, which is shown only after showLoadingError.
        mPresenter.reloadFilterData();
    }

    /**
     * Builds the pager from the presenter's pages and opens on initialPage; for pages [REGION,
     * EXPERIENCE] with initial EXPERIENCE, indexOf gives 1 and the second tab is shown.
     */
    @Override
    public void populateFilterView(final List<FilterPage> filterPages,
                                   FilterPage initialPage) {

        // Tab strip is only visible when multiple pages are available
        if (filterPages.size() == 1) {
            mTabStrip.setVisibility(View.GONE);
        }

        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int i) {
            }

            public void onPageScrollStateChanged(int i) {
            }
        });

        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager(),
                filterPages);
        mViewPager.setAdapter(adapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(filterPages.indexOf(initialPage));
        // Clears any earlier error state before telling the presenter that population is done.
        mRetryButton.setVisibility(View.GONE);
        mPresenter.onFilterViewPopulated();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.filter_update_button)
    public void onUpdateClicked() {
        // onAttemptExit returning true keeps the screen open; only false finishes it, and the exit
        // animation is set right after finish.
        if (!mPresenter.onAttemptExit()) {
            finish();
            setExitTransition();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result onto the bus so that subscribers, not this activity,
        // decide what to do with it.
        mBus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same presenter-guarded exit as the update button.
            case android.R.id.home:
                if (!mPresenter.onAttemptExit()) {
                    finish();
                    setExitTransition();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!mPresenter.onAttemptExit()) {
            // super.onBackPressed finishes the activity, so the exit animation is applied after
            // it.
            super.onBackPressed();
            setExitTransition();
        }
    }

    private void setEnterTransition() {
        overridePendingTransition(2130771985, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, 2130771989);
    }

    @Override
    public void showLoadingError(int errorMessageId) {
        mErrorPresenter.showError(errorMessageId);
        // Retry stays visible until showLoadingScreen or populateFilterView hides it.
        mRetryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectACinemaError() {
        mErrorPresenter.showError(2131689842);
    }

    @Override
    public void showLoadingScreen() {
        // Hides both buttons while loading; hideLoadingScreen brings back only the update button,
        // leaving retry hidden.
        mProgressBar.setVisibility(View.VISIBLE);
        mFilterUpdateButton.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingScreen() {
        mProgressBar.setVisibility(View.GONE);
        mFilterUpdateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a fragment per page from the enum and reconnects a page's filter callback when the
     * pager restores a fragment.
     */
    private final class FilterPagerAdapter extends FragmentStatePagerAdapter {
        private final List<FilterPage> filterPages;
        private final FragmentManager fragmentManager;

        private FilterPagerAdapter(FragmentManager fm, final List<FilterPage> filterPages) {
            super(fm);
            fragmentManager = fm;
            this.filterPages = filterPages;
        }

        public Fragment getItem(int position) {
            FilterPage filterPage = filterPages.get(position);
            // getNewFragment returns null if instantiation fails; null is not a
            // BaseFilterFragment, so it skips setup and is returned as is.
            Fragment fragment = filterPage.getNewFragment();

            if (fragment instanceof BaseFilterFragment) {
                BaseFilterFragment baseFilterFragment = (BaseFilterFragment) fragment;
                baseFilterFragment.setFilterPage(filterPage);

                // If the Fragment is being re-created by the FragmentStatePagerAdapter and it had a
                // saved instance state, retrieve and set the FilterCallback on the newly created
                // Fragment where the saved instance state will be restored later.
                if (baseFilterFragment.getArguments() != null
                        && baseFilterFragment.getArguments()
                        .getSerializable(CinemaFilterFragment.KEY_FILTER_PAGE)
                        .equals(filterPage)) {
                    // Flushes pending transactions so getFragments also lists fragments that have
                    // just been restored.
                    fragmentManager.executePendingTransactions();

                    // Copies the callback from an existing fragment whose saved page equals this
                    // page; if several match, the last one wins.
                    for (Fragment oldFragment : fragmentManager.getFragments()) {
                        if (oldFragment instanceof BaseFilterFragment) {
                            BaseFilterFragment oldBaseFilterFragment = (BaseFilterFragment) oldFragment;

                            if (oldBaseFilterFragment.getArguments()
                                    .getSerializable(CinemaFilterFragment.KEY_FILTER_PAGE)
                                    .equals(filterPage)) {
                                baseFilterFragment.setFilterCallback(oldBaseFilterFragment.getFilterCallback());
                            }
                        }
                    }
                }
            }
            return fragment;
        }

        public int getCount() {
            return this.filterPages.size();
        }

        public CharSequence getPageTitle(int position) {
            FilterPage filterPage = this.filterPages.get(position);
            // A title id of 0 gives an empty tab label instead of a resource lookup.
            return filterPage.getTitleId() != 0 ? getResources()
                    .getString(filterPage.getTitleId()) : "";
        }
    }
}
