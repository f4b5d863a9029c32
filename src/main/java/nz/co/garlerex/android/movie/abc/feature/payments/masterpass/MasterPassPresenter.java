/*
 * Drives the wallet checkout for an attached view, choosing between express checkout with a saved
 * card and a standard redirect checkout. setupCards loads wallet cards and switches the view to
 * express mode. startPayment uses the selected card if there is one and otherwise falls back to
 * the redirect flow. Redirect flows open WebPaymentActivity, and its result comes back through
 * onActivityResult, which only stores it. onResume then finishes the payment, so the host must
 * forward both calls in that order. Network failures at each stage offer a snackbar retry that
 * reruns the same step.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardPaymentFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import unnamed.CardWalletItem;
import unnamed.ExternalPaymentResponse;
import com.google.inject.Inject;
import unnamed.StringUtils2;

public class MasterPassPresenter implements IMasterPassPresenter {

    /**
     * Tags every WebPaymentActivity launch from this class so onActivityResult can ignore results
     * meant for other requests.
     */
    private static final int REQUEST_CODE = 1;

    final IContextProvider contextProvider;
    private final IOrderStateService orderStateService;
    private final IMasterPassService masterPassService;
    private final IErrorPresenter errorPresenter;
    private final INavigationController navigationController;
    AlertManager alertManager;
    /**
     * Attached and detached by the host through setView; it is null while detached.
     */
    IMasterPassView view;
    /**
     * Holds a web payment result between onActivityResult and the next onResume; it is null when
     * nothing is pending.
     */
    WebPaymentActivity.Result openUrlResult;
    final ISnackbarPresenter snackbarPresenter;
    private final StringResources stringResources;


    @Inject
    public MasterPassPresenter(IContextProvider contextProvider,
                               IMasterPassService masterPassService,
                               IErrorPresenter errorPresenter,
                               IOrderStateService orderStateService,
                               ISnackbarPresenter snackbarPresenter,
                               StringResources stringResources,
                               AlertManager alertManager,
                               INavigationController navigationController) {

        this.contextProvider = contextProvider;
        this.masterPassService = masterPassService;
        this.errorPresenter = errorPresenter;
        this.orderStateService = orderStateService;
        this.snackbarPresenter = snackbarPresenter;
        this.stringResources = stringResources;
        this.alertManager = alertManager;
        this.navigationController = navigationController;
    }

    @Override
    public void setView(IMasterPassView view) {
        this.view = view;
    }

    @Override
    public void setupCards() {

        // Returns early when no view is attached, so nothing is loaded.
        if (view == null) {
            return;
        }

        // Standard mode is set first so the view stays usable when express is not allowed or the
        // wallet fetch fails.
        view.setMode(MasterPassCheckoutMode.Standard);

        if (masterPassService.isExpressCheckoutAllowed()) {
            view.setLoadingProgressVisible(true);

            masterPassService.getExternalCardWallet()
                    .then(new DoneCallback<List<CardWalletItem>>() {
                        @Override
                        public void onDone(List<CardWalletItem> cards) {
                            // Maps each wallet item to a view model keyed by its access token,
                            // which startPayment later passes as the card token. For example, two
                            // items give a two-element array in the same order.
                            final WalletCardView[] cardViews = new WalletCardView[cards.size()];

                            for (int i = 0; i < cards.size(); i++) {
                                cardViews[i] = new WalletCardView(cards.get(i).AccessToken, cards.get(i).MaskedCardNumber);
                            }

                            view.setCards(cardViews);
                            view.setLoadingProgressVisible(false);
                            // Express mode is only entered after the cards are on the view, so
                            // express mode never shows an empty list from this path.
                            view.setMode(MasterPassCheckoutMode.Express);
                        }
                    })
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(ServiceError result) {
                            view.setLoadingProgressVisible(false);

                            // Only network errors offer a retry, which reruns the whole
                            // setupCards. Other failures just hide the spinner and leave standard
                            // mode in place.
                            if (result.type == ServiceError.Type.NetworkError) {
                                snackbarPresenter.showSnackbar(result.message, R.string.retrying,
                                        v -> setupCards());
                            }
                        }
                    });
        }

    }

    /**
     * Start the payment flow
     */
    @Override
    public void startPayment(Fragment fragment) {

        view.setPaymentProgressVisible(true);

        // A selected card means express checkout. No selection goes straight to the standard
        // redirect flow.
        WalletCardView selectedCard = view.getSelectedCard();

        if (selectedCard != null) {
            masterPassService.startExpressCheckoutPayment(selectedCard.id)
                    .then(new DoneCallback<ExternalWalletPaymentResult>() {
                        @Override
                        public void onDone(ExternalWalletPaymentResult result) {
                            // A non-empty redirect URL takes priority, and the payment finishes
                            // later through onActivityResult and onResume. Otherwise a completed
                            // booking ends the flow at once. A result with neither throws.
                            if (!StringUtils2.isEmpty(result.paymentRedirectUrl)) {
                                WebPaymentActivity.Companion.open(fragment, REQUEST_CODE, result.paymentRedirectUrl);
                            } else if (result.completedBooking != null) {
                                onPaymentComplete(result.completedBooking.vistaBookingId);
                            } else {
                                throw new IllegalStateException();
                            }
                        }
                    })
                    .fail(new FailCallback<PaymentError>() {
                        @Override
                        public void onFail(PaymentError error) {
                            view.setPaymentProgressVisible(false);

                            // The retry reruns startPayment, so it reads the current card
                            // selection again.
                            if (error.type == ServiceError.Type.NetworkError) {
                                snackbarPresenter.showSnackbar(error.message, R.string.retrying,
                                        v -> startPayment(fragment));
                            } else if (error.extendedType == PaymentError.Type.BookingNotCreated) {
                                alertManager.showAlertDialog((Activity) contextProvider.getActivityContext(), error.message, (dialog, which) -> {
                                    WizardPaymentFragment.openPastPurchases((Activity) contextProvider.getActivityContext());
                                });
                            } else {
                                // Any other express failure falls back to standard checkout, which
                                // turns the payment spinner back on.
                                startStandardCheckoutPayment(fragment);
                            }
                        }
                    });
        } else {
            startStandardCheckoutPayment(fragment);
        }
    }

    /**
     * Asks the service for a redirect response and opens its URL in WebPaymentActivity under
     * REQUEST_CODE. The spinner stays visible until the activity result is handled.
     */
    final void startStandardCheckoutPayment(Fragment fragment) {

        view.setPaymentProgressVisible(true);

        masterPassService.startStandardCheckoutPayment()
                .done(new DoneCallback<ExternalPaymentResponse>() {
                    @Override
                    public void onDone(ExternalPaymentResponse externalPaymentResponse) {
                        WebPaymentActivity.Companion.open(fragment, REQUEST_CODE, externalPaymentResponse.getRedirectUrl());
                    }
                })
                .fail(new FailCallback<ServiceError>() {
                    @Override
                    public void onFail(ServiceError result) {
                        view.setPaymentProgressVisible(false);

                        if (result.type == ServiceError.Type.NetworkError) {
                            snackbarPresenter.showSnackbar(result.message, R.string.retrying, v -> startStandardCheckoutPayment(fragment));
                        } else {
                            // Non-network failures go to the shared error presenter with the
                            // service's message.
                            onPaymentFailed(result.message);
                        }
                    }
                });
    }

    /**
     * Ends a successful payment by clearing the stored order state before navigating to the new
     * booking's details.
     */
    final void onPaymentComplete(String vistaBookingId) {

        view.setPaymentProgressVisible(false);

        orderStateService.reset();

        navigationController.showBookingDetails(vistaBookingId, true);
    }

    /**
     * Hides the payment spinner and reports the message through the error presenter.
     */
    final void onPaymentFailed(String message) {
        view.setPaymentProgressVisible(false);

        errorPresenter.showError(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored. A cancel on this code only hides the
        // spinner. For example, code 1 with RESULT_OK is stored, code 1 with RESULT_CANCELED hides
        // progress, and code 2 does nothing. The view check covers a result arriving while the
        // view is detached.
        if (requestCode != REQUEST_CODE || resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE && view != null) {
                view.setPaymentProgressVisible(false);
            }
        } else {
            // Only stored here; onResume finishes the payment.
            openUrlResult = WebPaymentActivity.Companion.createResult(resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // Each branch clears the pending result after handling it, so a later resume does not
        // process it again.
        if (openUrlResult != null) {
            if (openUrlResult.getError() != null) {
                // Shows a fixed provider-error string rather than the error's own text.
                onPaymentFailed(stringResources.getString(R.string.payment_provider_error));
                openUrlResult = null;
            } else {
                handleAppReturn(openUrlResult.getReturnUrl());
                openUrlResult = null;
            }
        }
    }

    /**
     * Acts only when the service reports the return Uri as a completed payment; any other Uri is
     * ignored.
     */
    final void handleAppReturn(Uri uri) {
        if (masterPassService.isRedirectPaymentCompleted(uri)) {
            view.setPaymentProgressVisible(true);

            masterPassService.finishRedirectPayment(uri)
                    .always(new AlwaysCallback<Booking, PaymentError>() {
                        @Override
                        public void onAlways(Promise.State state, Booking resolved, PaymentError rejected) {
                            // Hides the spinner on both outcomes, so the failure branches below
                            // need not do it.
                            view.setPaymentProgressVisible(false);
                        }
                    })
                    .done(new DoneCallback<Booking>() {
                        @Override
                        public void onDone(Booking result) {
                            onPaymentComplete(result.vistaBookingId);
                        }
                    })
                    .fail(new FailCallback<PaymentError>() {
                        @Override
                        public void onFail(PaymentError error) {
                            if (error.type == ServiceError.Type.NetworkError) {
                                // The retry passes the same Uri back into handleAppReturn.
                                snackbarPresenter.showSnackbar(error.message, R.string.retrying, v -> handleAppReturn(uri));
                            } else if (error.extendedType == PaymentError.Type.BookingNotCreated) {
                                alertManager.showAlertDialog((Activity) contextProvider.getActivityContext(), error.message, (dialog, which) -> {
                                    WizardPaymentFragment.openPastPurchases((Activity) contextProvider.getActivityContext());
                                });
                            } else {
                                // Any other failure is reported through the shared error
                                // presenter.
                                onPaymentFailed(error.message);
                            }
                        }
                    });
        }
    }

}
