/*
 * Routes the app's navigation requests to screens. Most methods take the current Activity from the
 * context provider and launch one of three things: MainActivity with an action string, a
 * PurchaseFlowActivity state-machine flow, or another activity. Toasts, error banners, progress
 * dialogs, coach marks and the cinema details dialog are also shown from here. Fragment push/pop
 * and progress dialogs depend on the MainActivity registered through registerMainActivity. The
 * barcode, payment and card scanners wrap activity results in RxJava Singles via RxActivityResult
 * and turn failed results into errors. The instance registers on the event bus when built and runs
 * the order time-out handling for one activity result.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.signup.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayException;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowUtils;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.DestinationWebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.targets.Target;

import com.stripe.android.model.Card;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.inject.Inject;
import timber.log.Timber;
import io.reactivex.Single;
import com.google.android.gms.tasks.Task;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;
import kotlin.Unit;

public class NavigationController implements INavigationController {

    private final VistaApplication mVistaApplication;
    /**
     * Set by registerMainActivity and cleared to null by unregisterMainActivity. pushFragment and
     * popFragment use it without a null check, while the progress dialog methods skip their work
     * when it is null.
     */
    private MainActivity mMainActivity;
    /**
     * The last dialog opened by showProgressDialog; the reference is kept after hideProgressDialog
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private final IErrorPresenter mErrorPresenter;
    private final UserSettings mUserSettings;
    private final LocationSettings mLocationSettings;
    private final FooterActivityManager footerActivityManager;
    private final FilmService mFilmService;

    private final IContextProvider mContextProvider;
    private final StringResources mStringResources;

    /**
     * Source passed to the most recent showLogin or showLoginTopLevel call.
     */
    private int mLoginSource;
    private final OrderState mOrderState;

    @Inject
    public NavigationController(VistaApplication vistaApplication, BusInterface bus, IErrorPresenter errorPresenter,
                                UserSettings userSettings, OrderState orderState, LocationSettings locationSettings,
                                IContextProvider contextProvider, StringResources stringResources, FilmService filmService,
                                FooterActivityManager footerActivityManager) {
        this.mVistaApplication = vistaApplication;

        this.mContextProvider = contextProvider;
        this.footerActivityManager = footerActivityManager;
        // Registering on the bus is what lets onActivityResultEvent receive posted
        // ActivityResultEvent objects for as long as this instance is registered.
        bus.register(this);
        this.mErrorPresenter = errorPresenter;
        this.mUserSettings = userSettings;
        this.mOrderState = orderState;
        this.mLocationSettings = locationSettings;
        this.mStringResources = stringResources;
        this.mFilmService = filmService;
    }

    @Override
    public void showLoyaltyMessages() {
        // Launches MainActivity with the messages action; showLoyaltyMessagesTopLevel below sends
        // the same action string.
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES");
    }

    @Override
    public void showLoyaltyMessagesTopLevel() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES");
    }

    @Override
    public void showLoyaltyRewards() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS");
    }

    @Override
    public void showLoyaltyRewardsTopLevel() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS");
    }

    @Override
    public void showLogin(int source) {
        // The source is recorded before the login activity starts with request code 902; the
        // top-level variant uses the same request code but passes true for both flags.
        mLoginSource = source;
        LoyaltyLoginActivity.launch(
                getActivityContext(),
                902,
                false,
                false);
    }

    @Override
    public void showLoginTopLevel(int source) {
        mLoginSource = source;
        LoyaltyLoginActivity.launch(
                getActivityContext(),
                902,
                true,
                true);
    }

    @Override
    public void showLoyaltyMember() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY");
    }

    /**
     * Every launcher that calls this needs the provider's context to be an Activity; any other
     * Context fails the cast with ClassCastException.
     */
    private Activity getActivityContext() {
        return (Activity) mContextProvider.getActivityContext();
    }

    @Override
    public void showMovieList() {
        // The chosen ticketing flow is saved in user settings before the matching state-machine
        // flow is launched; showCinemaList does the same with CINEMAS and CinemasFirst.
        mUserSettings.setTicketingFlow(TicketingFlow.MOVIES);

        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), StateMachineFlowType.FilmsFirst);
    }

    @Override
    public void showCinemaList() {
        mUserSettings.setTicketingFlow(TicketingFlow.CINEMAS);

        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), StateMachineFlowType.CinemasFirst);
    }

    @Override
    public void showFoodWizard() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), StateMachineFlowType.FoodAndDrink);
    }

    @Override
    public void showStateForBasket() {
        // Does nothing when there is no saved purchase flow. Otherwise it works out the selected
        // menu option from the saved flow type and the current option, stores it on the
        // application, and then relaunches the saved state.
        if (mOrderState.getSavedPurchaseFlowState() != null) {
            SavedPurchaseFlowState savedPurchaseFlowStateObj = mOrderState.getSavedPurchaseFlowState();
            MenuOption menuOption = PurchaseFlowUtils.getMenuOptionForAction(savedPurchaseFlowStateObj.getStateMachineFlowType(),
                    mVistaApplication.getSelectedMenuOption());
            mVistaApplication.setSelectedMenuOption(menuOption);
            PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), savedPurchaseFlowStateObj);
        }
    }

    @Override
    public void showTicketingWizardWithFilmId(String filmid) {
        mVistaApplication.setSelectedMenuOption(MenuOption.Films);
        // Starts from newOrder() with customer details copied in from user settings; the film
        // selection is then set on that order.
        OrderState orderState = mOrderState.newOrder().populateCustomerDetails(mUserSettings);

        // Set the filmId on the orderState and also commit the changes
        orderState.getFilmId().setValue(filmid);
        // The committed value is a new String built from the value just set, not the same
        // reference.
        orderState.getFilmId().commit(new String(orderState.getFilmId().getValue()));

        // The order's flow type is FilmsFirst, while the flow launched is CinemaSelection; both
        // are set before the launch.
        orderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);
        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), StateMachineFlowType.CinemaSelection);
    }

    /**
     * The film returned for the code is used straight away without a null check, so the code must
     * match a known film.
     */
    @Override
    public void showTicketingWizardWithFilmHoCode(String filmCode) {
        // Look up the film Id for the film code and pass it through to the new order
        showTicketingWizardWithFilmId(mFilmService.getFilmForHoCode(filmCode).getId());
    }

    @Override
    public void showDefaultPage() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_DEFAULT");
    }

    @Override
    public void showHome() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_HOME");
    }

    @Override
    public void handleOrderTimeOut() {
        // The footer is cleared on every time-out. The activity-specific handling runs only when
        // the current context implements IOrderTimeOutAction; otherwise nothing else happens.
        footerActivityManager.clearFooter(getActivityContext());
        Context context = mContextProvider.getActivityContext();
        if (context instanceof IOrderTimeOutAction) {
            ((IOrderTimeOutAction) context).handleOrderTimeOut();
        }
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent e) {
        // Only request code 2001 with RESULT_OK triggers the time-out handling. For example, code
        // 2001 with RESULT_CANCELED is ignored, as is every other request code.
        if (e.requestCode == 2001) {
            if (e.resultCode == Activity.RESULT_OK) {
                handleOrderTimeOut();
            }
        }
    }

    @Override
    public void showDestinationWebPage(String url, TrackingSource trackingSource) {
        DestinationWebPageActivity.open(getActivityContext(), url, trackingSource);
    }

    @Override
    public void showBookingDetails(String bookingId) {
        // Defaults to hiding the cinema button.
        showBookingDetails(bookingId, false);
    }

    @Override
    public void showBookingDetails(String bookingId, boolean isShowCinemaButton) {
        // Opens the purchase activity directly at booking details instead of passing a
        // state-machine flow type.
        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(getActivityContext(), bookingId, isShowCinemaButton);
    }

    @Override
    public void pushFragment(VistaContentFragment vistaContentFragment, String tag) {
        // Requires a registered MainActivity; the fragment goes through its
        // showFragmentEnableBack, and popFragment pops that same activity's back stack.
        mMainActivity.showFragmentEnableBack(vistaContentFragment, tag);
    }

    @Override
    public void popFragment() {
        mMainActivity.popBackStack();
    }

    @Override
    public void showToast(String msg) {
        // Uses the application, not the current activity, as the toast context; the int overload
        // resolves the text through StringResources first.
        Toast.makeText(mVistaApplication, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resourceId) {
        Toast.makeText(mVistaApplication, mStringResources.getString(resourceId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCroutonAlert(String message) {
        // Messages go to the error presenter; the int overload resolves the resource id to text
        // first.
        mErrorPresenter.showError(message);
    }

    @Override
    public void showCroutonAlert(int resourceId) {
        mErrorPresenter.showError(mStringResources.getString(resourceId));
    }

    @Override
    public void registerMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    @Override
    public void unregisterMainActivity() {
        mMainActivity = null;
    }

    @Override
    public MainActivity getMainActivity() {
        return mMainActivity;
    }

    @Override
    public void showDialog(Dialog dialog) {
        // Shows the dialog as given; no reference is kept, unlike the progress dialog.
        dialog.show();
    }

    @Override
    public void showProgressDialog(String message) {
        if (mMainActivity != null) {
            // Dismissing the previous dialog before replacing the field keeps at most one progress
            // dialog tracked. Nothing is shown while no MainActivity is registered.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = ProgressDialog.show(mMainActivity, null, message, false);
        }
    }

    @Override
    public void showProgressDialog(int resourceId) {
        if (mMainActivity != null) {
            // The resource is resolved through MainActivity rather than StringResources, so this
            // overload also does nothing without a registered activity.
            showProgressDialog(mMainActivity.getString(resourceId));
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showWebView(String url) {
        WebPageActivity.open(getActivityContext(), url);
    }

    @Override
    public void showMovieRatingPage(String contentId) {

        // For movie ratings the content id goes in the third argument; for experience ratings it
        // goes in the second. The other slot gets null.
        RatingActivity.launch(getActivityContext(), null, contentId);
    }

    @Override
    public void showExperienceRatingPage(String contentId) {
        RatingActivity.launch(getActivityContext(), contentId, null);
    }

    @Override
    public void showFilterSettings(FilterPageType pageType) {
        // Unlike most launchers here, this passes the provider's context without casting it to
        // Activity.
        FilterActivity.open(mContextProvider.getActivityContext(), pageType);
    }

    @Override
    public void showPreferredCinemasCoachMarkIfNeeded(Activity activity) {
        // The coach mark appears only if it has not been shown before and the location prompt
        // option is anything other than NONE.
        if (!mUserSettings.hasShownPreferredCinemasCoachMark()
                && mLocationSettings.getAskLocationOnStartup() != PromptOption.NONE) {
            showPreferredCinemasCoachMark(activity);
        }
    }

    @Override
    public void showPreferredCinemasCoachMark(Activity activity) {

        ShowcaseView.Builder builder = new ShowcaseView.Builder(activity)
                .setTarget(Target.NONE)
                .hideOnTouchAnywhere()
                .setContentText(R.string.cinemas_onboarding_coachmark);
        // The font helper sets the content text again, with the custom typeface on high-res
        // configurations, after the builder's plain setContentText.
        setTextOnShowcaseBuilderWithCorrectFont(activity, builder, null, R.string.cinemas_onboarding_coachmark);

        ShowcaseView showcaseView = builder.build();
        showcaseView.bringToFront();
        // The shown flag is set after the view is built; this is what stops
        // showPreferredCinemasCoachMarkIfNeeded from showing it again.
        mUserSettings.setHasShownPreferredCinemasCoachMark();
    }

    private void setTextOnShowcaseBuilderWithCorrectFont(Context context, ShowcaseView.Builder builder, Integer titleResource, Integer textResource) {
        // High-res configurations load the typeface from assets on every call and apply it to the
        // title and text; other configurations set the resource ids directly. A null resource
        // skips that field, so with the null title passed above only the text is set.
        if (context.getResources().getBoolean(R.bool.is_high_res)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/journal.ttf");
            if (titleResource != null) {
                builder.setContentTitleWithCustomTypeFace(context.getString(titleResource), typeface);
            }
            if (textResource != null) {
                builder.setContentTextWithCustomTypeFace(context.getString(textResource), typeface);
            }
        } else {
            if (titleResource != null) {
                builder.setContentTitle(titleResource);
            }
            if (textResource != null) {
                builder.setContentText(textResource);
            }
        }
    }

    @Override
    public void showPurchases() {
        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), StateMachineFlowType.Purchases);
    }

    @Override
    public void showCardWallet() {
        MainActivity.launchMainActivity(
                getActivityContext(),
                "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CARD_WALLET");
    }

    @Override
    public void showConcessionGridFromExistingBooking() {
        // Builds a saved state for the FoodAndDrink flow whose state list runs NONE,
        // CINEMA_LIST_CONCESSIONS, CONCESSION_GRID. It is launched the same way showStateForBasket
        // relaunches a saved basket.
        LinkedList<State> states = new LinkedList<>();
        states.add(State.NONE);
        states.add(State.CINEMA_LIST_CONCESSIONS);
        states.add(State.CONCESSION_GRID);
        SavedPurchaseFlowState newSavedPurchaseFlowState = new SavedPurchaseFlowState(StateMachineFlowType.FoodAndDrink, states);
        PurchaseFlowActivity.launchPurchaseFlowActivity(getActivityContext(), newSavedPurchaseFlowState);
    }

    @Override
    public void showExternalBrowser(String url) {
        // Opens the URL with an ACTION_VIEW intent, so the system picks an app that handles it; if
        // none can, startActivity throws ActivityNotFoundException.
        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showCinemaDetails(String cinemaId) {

        // The current activity must be a FragmentActivity. If a dialog with this tag is already
        // attached, nothing happens, even for a different cinemaId. Otherwise a new dialog
        // receives the id under the "cinemaId" argument key.
        FragmentActivity firstFragment = (FragmentActivity) getActivityContext();
        FragmentManager fragmentManager = firstFragment.getSupportFragmentManager();
        CinemaDetailsDialogFragment dff = (CinemaDetailsDialogFragment) fragmentManager.findFragmentByTag(CinemaDetailsDialogFragment.TAG);
        if (dff == null) {
            dff = new CinemaDetailsDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cinemaId", cinemaId);
            dff.setArguments(bundle);
            dff.show(fragmentManager, CinemaDetailsDialogFragment.TAG);
        }
    }

    @Override
    public void showEditCustomerDetail() {
        Activity activity = getActivityContext();
        Intent intent = new Intent(activity, EditCustomerDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public Single<String> showBarcodeScanner() {
        Activity activity = getActivityContext();

        // The scan result is parsed from the returned request code, result code and data. A
        // missing result or missing contents throws inside map and reaches subscribers as an error
        // of the Single.
        return RxActivityResult.INSTANCE.startBarcodeScanner(activity).map(it -> {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(it.getRequestCode(), it.getResultCode(), it.getData());
            if (scanResult == null || scanResult.getContents() == null) {
                throw new IllegalStateException("Can't parse barcode scan result");
            }
            return scanResult.getContents();
        });
    }

    @Override
    public Single<PaymentData> proceedWithAndroidPay(Task<PaymentData> task) {

        // The failure listener only logs; the Single itself is settled by the activity result
        // mapped below.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Timber.e(exception, "Error during processing Android Pay");
            }
        });

        // register is called with this lambda and 1150. The lambda receives a request code and
        // resolves the payment task with it against the current activity, and the resulting
        // activity result is mapped below.
        return RxActivityResult.INSTANCE.register((requestCode) -> {
            AutoResolveHelper.resolveTask(task, getActivityContext(), requestCode);
            return Unit.INSTANCE;
        }, 1150).map(it -> {
            String errorMsg = "-";
            // Only RESULT_OK yields PaymentData. Result code 1 logs the Status read from the
            // intent and then, like every other code, ends in an AndroidPayException with the
            // message "-". For example, RESULT_CANCELED (0) matches no case and throws straight
            // away.
            switch (it.getResultCode()) {
                case Activity.RESULT_OK:
                    return PaymentData.getFromIntent(it.getData());

                case 1:
                    Status status = AutoResolveHelper.getStatusFromIntent(it.getData());
                    Timber.e("Error during processing Android Pay, status: " + status);
                    break;
            }

            throw new AndroidPayException(errorMsg);

        });
    }

    @Override
    public Single<Card> showCreditCardScanner() {

        Activity activity = getActivityContext();
        Intent scanIntent = new Intent(activity, CardIOActivity.class);

        // customize these values to suit your needs.
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        // Manual entry and the confirmation screen are suppressed, the app theme is kept, and no
        // card image is returned.
        scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
        scanIntent.putExtra("io.card.payment.returnCardImage", false);

        // Request code 195 is passed for this launch. The result must carry intent data and a
        // scan-result parcelable; otherwise the Single fails with IllegalStateException.
        return RxActivityResult.INSTANCE.startActivityForResult(activity, scanIntent, 195).map(result -> {
            Intent data = result.getData();
            if (data == null) {
                throw new IllegalStateException("Failed to scan credit card details");
            }

            CreditCard card = data.getParcelableExtra("io.card.payment.scanResult");
            if (card == null) {
                throw new IllegalStateException("Failed to scan credit card details");
            }
            int cardExpiryMonth = 0;
            int cardExpiryYear = 0;
            // Expiry fields are copied only when the scanner reports them valid; otherwise both
            // stay 0. For example, a scan with an invalid expiry becomes a Card with month 0 and
            // year 0.
            if (card.isExpiryValid()) {
                cardExpiryMonth = card.expiryMonth;
                cardExpiryYear = card.expiryYear;
            }

            // A null CVV becomes an empty string in the Stripe Card.
            return new Card(card.cardNumber, cardExpiryMonth, cardExpiryYear,
                    card.cvv == null ? "" : card.cvv);
        });
    }
}
