package nz.co.garlerex.android.movie.abc.feature.login;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

/**
 * Tells the app when the member's login state has changed. The state is looked at whenever the
 * login screen closes and whenever a content page is pushed; a change is posted as a
 * LoginStateChangedEvent, and a change to logged in also as a LoginCompletedEvent. Closing the
 * login screen always posts the state it left the member in, changed or not.
 */
@Singleton
public class LoginStateController {
    private final LoyaltyService loyaltyService;
    private final BusInterface bus;
    private LoginState lastState;

    @Inject
    public LoginStateController(LoyaltyService loyaltyService, BusInterface bus) {
        this.loyaltyService = loyaltyService;
        this.bus = bus;
    }

    public void onFragmentPushed(VistaContentFragment fragment) {
        final LoginState state = currentState();
        if (lastState != null && state != lastState) {
            post(state);
        }
        lastState = state;
    }

    public void onLoginScreenClosed() {
        final LoginState state = currentState();
        lastState = state;
        post(state);
    }

    public LoginState currentState() {
        return loyaltyService.isMemberLoggedIn() ? LoginState.LOGGED_IN : LoginState.NOT_LOGGED_IN;
    }

    private void post(LoginState state) {
        bus.post(new LoginStateChangedEvent(state));
        if (state == LoginState.LOGGED_IN) {
            bus.post(new LoginCompletedEvent());
        }
    }
}
