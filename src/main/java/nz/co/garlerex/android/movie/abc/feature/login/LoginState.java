package nz.co.garlerex.android.movie.abc.feature.login;

/** Whether a loyalty member is logged in. */
public enum LoginState {
    LOGGED_IN,
    NOT_LOGGED_IN
}
