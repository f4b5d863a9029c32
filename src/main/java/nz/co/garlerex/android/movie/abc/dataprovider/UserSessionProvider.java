package nz.co.garlerex.android.movie.abc.dataprovider;

/** Gives the web-client user session id that requests to the server carry. */
public interface UserSessionProvider {
    String getUserSessionId();
}
