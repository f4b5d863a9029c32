package nz.co.garlerex.android.movie.abc.feature.login;

/** Posted on the bus when the login state changes, carrying the state it changed to. */
public class LoginStateChangedEvent {

    private final LoginState mNewState;

    public LoginStateChangedEvent(LoginState newState) {
        mNewState = newState;
    }

    public LoginState getNewState() {
        return mNewState;
    }
}
