/*
 * Base activity that, while started, listens for the app returning to the foreground and for the
 * landing view model's go-to-booking events. onCreate obtains the view model, onStart registers
 * with Foreground and subscribes, and onStop undoes both, so the two must stay paired. Each
 * emitted transaction id shows a dialog and tells the view model the prompt happened. Alert dialog
 * button callbacks are final and forwarded by tag to AlertDialogManager.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogManager;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import android.support.v7.app.AppCompatActivity;
import io.reactivex.disposables.Disposable;
import com.google.inject.Inject;
import timber.log.Timber;

public abstract class ForegroundActivity extends AppCompatActivity implements AlertDialogFragment.OnAlertDialogFragmentInteractionListener, Foreground.Listener {

    private ILandingViewModel landingViewModel;

    private Disposable disposableGotoBooking = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landingViewModel = ViewModelUtils.INSTANCE.findOrInjectViewModel(this, ILandingViewModel.class, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        foreground.addListener(this);
        // The subscription lives only from onStart to onStop; onStop disposes it and relies on
        // onStart having set it.
        disposableGotoBooking = landingViewModel.getActionGotoBooking().subscribe(this::onPromptForUpcomingBooking);
    }

    @Override
    protected void onStop() {
        super.onStop();
        foreground.removeListener(this);
        disposableGotoBooking.dispose();
    }

    @Override
    public void onBecameForeground() {
        Timber.d("onBecameForeground");
        // The view model is started only in subclasses that override this check to return true.
        if (shouldCheckUpcomingBooking()) {
            landingViewModel.start();
        }
    }

    @Override
    public void onBecameBackground() {
        Timber.d("onBecameBackground");
    }

    /**
     * Defaults to false, so a subclass that does not override it never starts the upcoming-booking
     * check.
     */
    protected boolean shouldCheckUpcomingBooking() {
        return false;
    }

    @Inject
    private AlertDialogManager alertDialogManager;

    @Inject
    private AlertManager alertManager;

    @Inject
    private StringResources stringResources;

    protected void onPromptForUpcomingBooking(final String transactionId) {
        LandingViewModelUtils.Companion.showDialog(alertManager, this, transactionId, stringResources);
        landingViewModel.didPromptedUserForUpcomingBooking();
    }

    @Inject
    private Foreground foreground;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to RxActivityResult whatever its request code, before the normal
        // superclass handling.
        RxActivityResult.INSTANCE.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPositiveClicked(String tag) {
        alertDialogManager.onPositiveClicked(tag);
    }

    @Override
    public final void onNegativeClicked(String tag) {
        alertDialogManager.onNegativeClicked(tag);
    }

    @Override
    public final void onDismiss(String tag) {
        alertDialogManager.onDismiss(tag);
    }
}
