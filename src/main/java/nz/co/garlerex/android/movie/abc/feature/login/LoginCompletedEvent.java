package nz.co.garlerex.android.movie.abc.feature.login;

/** Posted on the bus once a loyalty member has logged in. */
public class LoginCompletedEvent {
}
