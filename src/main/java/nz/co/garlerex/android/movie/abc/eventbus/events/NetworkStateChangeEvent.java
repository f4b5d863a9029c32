/*
 * Immutable event that wraps a single NetworkState value, set once in the constructor.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

/** Whether network requests are in flight. */
public class NetworkStateChangeEvent {

    public enum NetworkState {
        ACTIVE, QUIET
    }

    public final NetworkState state;

    public NetworkStateChangeEvent(NetworkState state) {
        this.state = state;
    }
}
