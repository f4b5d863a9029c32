/*
 * Starts and stops connectivity watching on a Context and reports changes to one listener.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;

public interface ConnectivityService {
    void registerService(Context context);

    void unregisterService(Context context);

    void setListener(ConnectivityService$Listener listener);
}
