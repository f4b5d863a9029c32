/*
 * Handles Firebase Cloud Messaging callbacks. onCreate injects the fields through the global
 * injector and registers the notification channel, onMessageReceived turns each data payload into
 * a PendingNotification and dispatches it, and onNewToken passes refreshed registration tokens to
 * PushService. The injected fields are used by every callback, so the injection in onCreate must
 * come before them.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.PushReceivedNotification;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

import com.google.inject.Inject;
import timber.log.Timber;

/**
 * Receives FCM data messages, shows each in the in-app banner while the app is in front, else
 * stores it as a pending notification and refreshes the displayed notifications, and posts
 * PushReceivedNotification on the bus.
 */
public class VistaFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Inject private BusInterface bus;
    @Inject private PushService pushService;
    @Inject private PendingNotificationStorage pendingNotificationStorage;
    @Inject private NotificationUpdater notificationUpdater;
    @Inject private TrackingService trackingService;
    @Inject private InAppPushService inAppPushService;
    @Inject private Foreground foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        // The @Inject fields stay null until this runs. A Service gets onCreate before any message
        // or token callback.
        Injection.getInjector().injectMembers(this);
        createNotificationChannel();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        String from = "From: " + remoteMessage.getFrom();
        // Only data payloads are handled. A message with an empty data map produces nothing.
        if (remoteMessage.getData().size() > 0) {
            String data = "Message data payload: " + remoteMessage.getData();
            PendingNotification pendingNotification = buildNotification(remoteMessage.getData());
            sendNotification(pendingNotification);
        }
    }

    private PendingNotification buildNotification(Map<String, String> data) {

        PendingNotification pendingNotification = new PendingNotification();
        pendingNotification.body = data.get("body");
        pendingNotification.action = data.get("action");
        pendingNotification.actionArg = data.get("actionarg");
        pendingNotification.messageId = data.get("msgid");
        // A missing or empty msgid falls back to the string "1", so tracking always gets a message
        // id.
        if (pendingNotification.messageId == null || pendingNotification.messageId.isEmpty()) {
            pendingNotification.messageId = String.valueOf(1);
        }
        // Casting the millisecond clock to int keeps only its low 32 bits, so the id changes with
        // each push but can be negative.
        pendingNotification.pushId = (int) System.currentTimeMillis();
        pendingNotification.notificationId = data.get("notificationid");
        pendingNotification.priority = 2;

        return pendingNotification;
    }

    /**
     * While one of the app's screens is in front the push goes to the in-app banner; otherwise the
     * item is stored before update() so the updater sees it. The bus event goes last.
     */
    private void sendNotification(final PendingNotification pendingNotification) {
        trackReceived(pendingNotification);
        // The in-app banner gets the push directly and it is never stored, so only background
        // pushes reach the notification updater.
        if (foreground.isForeground()) {
            inAppPushService.sendPushNotification(pendingNotification);
        } else {
            pendingNotificationStorage.addItem(pendingNotification);
            notificationUpdater.update();
        }
        bus.post(new PushReceivedNotification());
    }

    private void trackReceived(PendingNotification pendingNotification) {
        // Pushes without an action are not tracked. The tracking source combines the message id
        // and notification id with "Push" as its origin.
        if (pendingNotification.action != null) {
            TrackingSource trackingSource = new TrackingSource(pendingNotification.messageId,
                    pendingNotification.notificationId, "Push");
            trackingService.trackReceived(trackingSource, pendingNotification.action,
                    pendingNotification.actionArg);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("Refreshed token: " + token);
        pushService.storeRegistrationId(token);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_monitor_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel =
                    new NotificationChannel(getString(R.string.channel_monitor_name), name,
                            importance);
            // Register the new Channel with the Notification Manager
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            // getSystemService can return null, so the channel is registered only when a manager
            // is available.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
