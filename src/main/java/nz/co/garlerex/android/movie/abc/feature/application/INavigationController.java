/*
 * Declares the navigation calls the app makes. Most of them return nothing and act only through
 * the UI. Three return RxJava Singles that emit one result later: showBarcodeScanner gives a
 * string, proceedWithAndroidPay gives Google Pay PaymentData and showCreditCardScanner gives a
 * Stripe Card. registerMainActivity, unregisterMainActivity and getMainActivity form the pair of
 * calls that set the host activity and the getter that reads it.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.model.Card;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

/**
 * The app-wide navigation: screens, dialogs, progress and messages, shown over the registered
 * main activity or started as activities.
 */
public interface INavigationController {
    void showLoyaltyMessages();

    void showLoyaltyMessagesTopLevel();

    void showLoyaltyRewards();

    void showLoyaltyRewardsTopLevel();

    /**
     * The source is a plain int code whose values are chosen by callers.
     */
    void showLogin(int source);

    void showLoginTopLevel(int source);

    void showLoyaltyMember();

    void showMovieList();

    void showCinemaList();

    void showFoodWizard();

    void showStateForBasket();

    /**
     * Opens the ticketing wizard for the film with this id; the next method keys it by the film's
     * HO code instead.
     */
    void showTicketingWizardWithFilmId(String filmid);

    void showTicketingWizardWithFilmHoCode(String filmCode);

    void showDefaultPage();

    void showHome();

    void handleOrderTimeOut();

    void showDestinationWebPage(String url, TrackingSource trackingSource);

    void showBookingDetails(String bookingId);

    /**
     * Same as the one-argument overload, but the caller also decides whether the cinema button is
     * shown.
     */
    void showBookingDetails(String bookingId, boolean isShowCinemaButton);

    void pushFragment(VistaContentFragment vistaContentFragment, String tag);

    void popFragment();

    /**
     * The string and resource-id overloads of the toast, crouton and progress methods let callers
     * pass text either way.
     */
    void showToast(String msg);

    void showToast(int resourceId);

    void showCroutonAlert(String message);

    void showCroutonAlert(int resourceId);

    void registerMainActivity(MainActivity mainActivity);

    void unregisterMainActivity();

    MainActivity getMainActivity();

    void showDialog(Dialog dialog);

    void showProgressDialog(String message);

    void showProgressDialog(int resourceId);

    /**
     * Hides the dialog that either showProgressDialog overload opened.
     */
    void hideProgressDialog();

    void showWebView(String url);

    void showMovieRatingPage(String contentId);

    void showExperienceRatingPage(String contentId);

    void showFilterSettings(FilterPageType pageType);

    /**
     * The "IfNeeded" variant decides for itself whether to show the coach mark; the next method
     * shows it without that condition.
     */
    void showPreferredCinemasCoachMarkIfNeeded(Activity activity);

    void showPreferredCinemasCoachMark(Activity activity);

    void showPurchases();

    void showCardWallet();

    void showConcessionGridFromExistingBooking();

    void showExternalBrowser(String url);

    void showCinemaDetails(String cinemaId);

    void showEditCustomerDetail();

    Single<String> showBarcodeScanner();

    /**
     * Takes a Google Play services Task for PaymentData that has already been started, and
     * delivers its result through the returned Single.
     */
    Single<PaymentData> proceedWithAndroidPay(Task<PaymentData> task);

    Single<Card> showCreditCardScanner();
}
