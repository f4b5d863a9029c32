/*
 * Listens for system connectivity broadcasts and reacts to each one by checking whether an active
 * network exists. When one exists, push-notification registration runs again and the listener
 * hears onConnected; otherwise it hears onDisconnected. registerService must run before any
 * broadcast can arrive, and unregisterService must be called on the same Context to stop delivery.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.inject.Inject;

public class ConnectivityServiceImpl extends BroadcastReceiver implements ConnectivityService {

    private PushService pushService;
    private ConnectivityService$Listener listener;

    @Inject
    public ConnectivityServiceImpl(final PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void registerService(final Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void unregisterService(final Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Any non-null active network counts as connected. Push registration runs even when no
        // listener is set.
        if (networkInfo  != null) {
            pushService.registerPushNotification();

            if (listener != null) {
                listener.onConnected();
            }

        } else if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public void setListener(final ConnectivityService$Listener listener) {
        this.listener = listener;
    }
}
