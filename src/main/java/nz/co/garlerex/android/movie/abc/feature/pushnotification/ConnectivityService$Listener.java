/*
 * Callback pair through which connectivity changes reach one interested party.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

public interface ConnectivityService$Listener {
    void onConnected();
    void onDisconnected();
}
