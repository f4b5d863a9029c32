/*
 * Base activity for screens with the shared toolbar. On create it injects its dependencies,
 * applies the configured theme and builds the force-upgrade dialog view. Between onStart and
 * onStop it is registered with the connectivity and foreground services; between onResume and
 * onPause it listens for in-app push notifications, shown as a top snackbar over the content
 * frame, stays registered on the event bus and runs the upgrade check. Menu choices go to
 * overridable hooks, and the toolbar title survives recreation through the instance-state bundle
 * read back in createToolBar.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ConnectivityService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriber;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriberImpl;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSettingsNotification;
import nz.co.garlerex.android.movie.abc.ui.activities.AboutActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.views.topsnackbar.TSnackbar;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.inject.Inject;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

public abstract class ToolbarActivity extends ForegroundActivity
{
	/**
	 * Bundle key for the toolbar title text. onSaveInstanceState writes it and createToolBar reads
	 * it back.
	 */
	public static final String TITLE_TEXT_KEY = "nz.co.garlerex.android.movie.abc.purchaseflow.ToolbarActivity.TITLE_TEXT_KEY";

	/**
	 * Stays null until createToolBar finds the view in the layout. setTitle only updates the title
	 * when both views were found.
	 */
	private Toolbar toolbar;
	private TextView toolbarText;

	@Inject protected BusInterface bus;

	@Inject private AlertManager alertManager;
	@Inject private ConnectivityService connectivityService;
    @Inject private Foreground foreground;
    @Inject private ISnackbarPresenter snackbarPresenter;
	@Inject private InAppPushService inAppPushService;
	@Inject private StringResources stringResources;
	@Inject private LoyaltyMemberStorage memberStorage;
	@Inject private LoyaltyService loyaltyService;
	@Inject private OrderState orderState;
	@Inject private UiFlowSettings uiFlowSettings;
	@Inject private INavigationController navigationController;

	/**
	 * A new subscriber is made in each onResume and cancelled in onPause.
	 */
	private InAppPushSubscriber subscriber;

	@Inject
	private UpgradeCheckController mUpgradeCheckController;
	/**
	 * Built once in onCreate. The upgrade controller reports into it, and onPause dismisses it.
	 */
	private UpgradeDialogView mForceUpgradeView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection has to run before setTheme, because the theme id comes from the injected
		// uiFlowSettings.
		Injection.getInjector().injectMembers(this);
		setTheme(uiFlowSettings.getThemeId());
		mForceUpgradeView = new UpgradeDialogView(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister and removeListener calls in onStop.
		connectivityService.registerService(this);
		foreground.addListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A fresh subscriber is needed because the previous one was cancelled in onPause.
		subscriber = new InAppPushSubscriberImpl();
		// Each notification is bound, along with its subscriber, to a top-snackbar view model that
		// is found or injected for this activity. A snackbar is then built from that view model.
		subscriber.setListener((notification) -> {
			ITopSnackbarViewModel viewModel = ViewModelUtils.INSTANCE.findOrInjectViewModel(this,
                ITopSnackbarViewModel.class, null);
			viewModel.set(notification, subscriber);
			buildSnackbar(viewModel);
		});
		// Delivery is moved to the main thread so the listener can create and show views.
		inAppPushService.getNotificationSource().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

		bus.register(this);
		// The upgrade check runs on every resume, not only once at start.
		mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);

		// Makes onPrepareOptionsMenu run again, so the logout item reflects a login or logout that
		// happened while this screen was hidden.
		invalidateOptionsMenu();
	}

	/**
	 * The layout must contain a CoordinatorLayout with id content_frame, because the snackbar is
	 * attached there through a cast.
	 */
	private void buildSnackbar(ITopSnackbarViewModel viewModel) {

		TSnackbar snackbar = TSnackbar.make(
						(CoordinatorLayout)findViewById(R.id.content_frame), 0, viewModel);

		// Tapping the action only delegates to the view model.
		snackbar.setAction(viewModel.getActionLabel(), (v) -> {
				viewModel.action();
		});

		// Every dismissal, whatever its cause, is reported to the view model.
		snackbar.setCallback(new TSnackbar.Callback() {
			@Override
			public void onDismissed(TSnackbar snackbar, int event) {
				super.onDismissed(snackbar, event);
				viewModel.dismissed();
			}
		});
		snackbar.getView();

		snackbar.show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		subscriber.cancelSubscription();
		bus.unregister(this);
		mForceUpgradeView.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Balances the registrations made in onStart.
		connectivityService.unregisterService(this);
		foreground.removeListener(this);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(TITLE_TEXT_KEY, toolbarText.getText().toString());
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_vista, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu)
	{
		// Logged in means the storage holds a loyalty member. Logout is shown only in that case,
		// while settings is always shown.
		final boolean isLoggedIn = memberStorage.getLoyaltyMember() != null;
		menu.findItem(R.id.toolbar_settings_item).setVisible(true);
		menu.findItem(R.id.toolbar_logout_item).setVisible(isLoggedIn);

		// An empty privacy policy URL hides the item. The URL must not be null.
		final boolean showPrivacyPolicy = !uiFlowSettings.getPrivacyPolicyUrl().isEmpty();
		menu.findItem(R.id.toolbar_privacy_policy_item).setVisible(showPrivacyPolicy);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// true means the item was consumed. The overflow item returns false, and ids not listed
		// here fall back to the superclass.
		boolean result = true;
		switch(item.getItemId())
		{
			case R.id.search_menu_item:
				onSearchSelected();
				break;

			case R.id.toolbar_about_item:
				onToolbarAboutSelected();
				break;

			case R.id.toolbar_settings_item:
				onToolbarSettingsSelected();
				break;

			case R.id.toolbar_leave_feedback_item:
				onToolbarLeaveFeedbackSelected();
				break;

			case R.id.toolbar_logout_item:
				onToolbarLogoutSelected();
				break;

			// Not handled here, so the item's default behaviour applies
			case R.id.toolbar_overflow_item:
				result = false;
				break;

			case R.id.toolbar_privacy_policy_item:
				navigationController.showWebView(uiFlowSettings.getPrivacyPolicyUrl());
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	/**
	 * Call this after the content view is set, or both lookups return null and the toolbar is
	 * never installed. The saved title is restored only when both views exist and the bundle holds
	 * a non-null title.
	 */
	protected void createToolBar(Bundle savedInstanceState)
	{
		toolbar = findViewById(R.id.common_toolbar);
		toolbarText = findViewById(R.id.toolbar_text_view);

		if (toolbar != null && toolbarText != null)
		{
			setSupportActionBar(toolbar);

			if (savedInstanceState != null && savedInstanceState.getString(TITLE_TEXT_KEY) != null)
			{
				toolbarText.setText(savedInstanceState.getString(TITLE_TEXT_KEY));
			}
		}
	}

	/**
	 * Also writes the title into the custom text view. When createToolBar has not found both
	 * views, neither title changes and only an error is logged.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		if (toolbar != null && toolbarText != null)
		{
			super.setTitle(title);
			toolbarText.setText(title);
		}
		else
		{
			Timber.e("Couldn't set toolbar title toolbar was null");
		}
	}

	public Toolbar getToolbar()
	{
		return toolbar;
	}

	public TextView getToolbarTextView()
	{
		return toolbarText;
	}

	/**
	 * Does nothing by default. Subclasses that offer search override it.
	 */
	protected void onSearchSelected() { }

	protected void onToolbarAboutSelected()
	{
		AboutActivity.open(this);
	}

	protected void onToolbarSettingsSelected()
	{
		startActivity(new Intent(this, SettingsActivity.class));
	}

	protected void onToolbarLeaveFeedbackSelected()
	{
		final FragmentManager fm = getSupportFragmentManager();
		final FeedbackPromptDialogFragment feedbackPromptDialogFragment = new FeedbackPromptDialogFragment();
		feedbackPromptDialogFragment.show(fm, FeedbackPromptDialogFragment.TAG);
	}

	/**
	 * If an order is in progress, the user must confirm through a dialog before logging out.
	 * Choosing cancel leaves the member logged in.
	 */
	protected void onToolbarLogoutSelected()
	{
		if(orderState.orderInProgress())
		{
			new AlertDialog.Builder(this)
					.setMessage(R.string.purchaseflow_logout_message)
					.setPositiveButton(R.string.purchaseflow_logout_action, (dialog, which) -> {
						removeLoggedInLoyaltyMember();
					})
					.setNegativeButton(R.string.purchaseflow_logout_cancel, null)
					.create().show();
		}
		else
		{
			removeLoggedInLoyaltyMember();
		}
	}

	/**
	 * Calls the loyalty service only when storage reports a logged-in member, so it does nothing
	 * otherwise.
	 */
	final void removeLoggedInLoyaltyMember()
	{
		if(memberStorage.isMemberLoggedIn())
		{
			loyaltyService.logoutLoyaltyMember();
		}
	}

	@Subscribe
	public void onGetSetting(GetSettingsNotification notification) {
		switch (notification.getState().state) {
			case Finished:
				 mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
				break;
			case FailedNetworkError:
				 mUpgradeCheckController.proceedCheckAndUpdate(mForceUpgradeView);
				break;
			default:
				break;
		}
	}

	@Override
	protected boolean shouldCheckUpcomingBooking() {
		return true;
	}
}
