/*
 * Decides on each resume whether this wizard page moves straight on or opens the login screen,
 * using the loginShown flag as its only state. The first resume with no member signed in sets the
 * flag and opens login. The next resume, which comes once login closes, sees the flag, clears it
 * and calls nextAction whatever the login's outcome. The flag is written to the saved state and
 * read back in onCreate, so a page rebuilt while login is open still moves on rather than opening
 * login a second time.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

/**
 * SIGN_IN_PAGE: the loyalty sign-in, opened as the app opens it. A signed-in member goes straight
 * on; otherwise the login screen is shown once, and the flow goes on when it closes, signed in or
 * skipped.
 */
public class WizardSignInFragment extends VistaWizardFragment {

    /**
     * Bundle key under which loginShown survives the fragment being recreated.
     */
    private static final String LOGIN_SHOWN_KEY = "WizardSignInFragment.loginShown";

    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;

    @Inject
    private INavigationController navigationController;

    /**
     * True from the moment login is opened until the next resume handles its return.
     */
    private boolean loginShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag so a rebuilt page knows login was already opened; with no saved
            // state it stays false.
            loginShown = savedInstanceState.getBoolean(LOGIN_SHOWN_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page draws nothing of its own, so an empty container is enough.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    protected void createComponents(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either login already ran (flag set) or no login is needed; both cases go on. Example: a
        // signed-out user resumes with the flag false, so the else branch opens login; on return
        // the flag is true and the flow advances.
        if (loginShown || loyaltyMemberStorage.isMemberLoggedIn()) {
            // Cleared so that coming back to this page later starts the check afresh.
            loginShown = false;
            nextAction();
        } else {
            loginShown = true;
            navigationController.showLogin(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here and read back in onCreate.
        outState.putBoolean(LOGIN_SHOWN_KEY, loginShown);
    }
}
