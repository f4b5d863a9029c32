/*
 * Turns every stored pending notification into a system notification and then empties the store.
 * update() reads the whole set, posts one notification per item under its push id, and removes all
 * items afterwards. buildNotification assembles each notification using the user's sound,
 * vibration and light settings. buildIntent chooses which screen of MainActivity a tap opens,
 * based on the notification's action.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import com.google.inject.Inject;
import unnamed.StringUtils2;

public class NotificationUpdaterImpl implements NotificationUpdater {

    private static final String TAG = "NotificationUpdater";
    public static final int NOTIFICATION_ID = 1;
    private PendingNotificationStorage mPendingNotificationStorage;
    private NotificationManager mNotificationManager;
    private Context mContext;
    private UserNotificationSettings mUserNotificationSettings;

    @Inject
    public NotificationUpdaterImpl(final Context context,
                                   final PendingNotificationStorage pendingNotificationStorage,
                                   final UserNotificationSettings userNotificationSettings) {
        mContext = context;
        mPendingNotificationStorage = pendingNotificationStorage;
        // The notification manager is fetched once, at construction, from the injected context and
        // is reused for every update.
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mUserNotificationSettings = userNotificationSettings;
    }

    @Override
    public void update() {
        final Set<PendingNotification> notifications = mPendingNotificationStorage.getAll();

        // A null or empty store is a no-op: nothing is posted and nothing is removed.
        if (notifications != null && notifications.size() > 0) {
            String message = notifications.size() + " pending notifications, building android notification to display...";

            // Fire off a notification for every item.
            for (PendingNotification pendingNotification : notifications) {
                // Posting under pushId means a later notification with the same push id replaces
                // the earlier one on screen. The store is cleared only after the loop, so an
                // exception while posting leaves every item stored.
                mNotificationManager.notify(pendingNotification.pushId, buildNotification(pendingNotification));
            }

            // Clear the pending items
            mPendingNotificationStorage.removeAll();
        }
    }

    Notification buildNotification(PendingNotification pendingNotification) {
        // Starts with no defaults, and each enabled user setting ORs in one flag. With sound and
        // lights on and vibration off, the result is DEFAULT_SOUND | DEFAULT_LIGHTS.
        int defaults = 0;

        final String body = buildNotificationBody(pendingNotification);
        final Intent intent = buildIntent(pendingNotification);

        // The push id doubles as the PendingIntent request code, so different push ids keep
        // separate intents. FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with
        // the same id.
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(mContext,
                        pendingNotification.pushId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        if (mUserNotificationSettings.isPushSoundEnabled()) {
           defaults |= Notification.DEFAULT_SOUND;
        }

        if (mUserNotificationSettings.isPushVibrationEnabled()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (mUserNotificationSettings.isPushLightEnabled()) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        // On Android 8 and later the notification appears only if a channel with this resource's
        // id exists. The body serves as both the collapsed text and the expanded big-text style.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,
                mContext.getString(R.string.push_notification_channel_id))
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(mContext.getString(R.string.holotalk_message_title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(defaults)
                .setPriority(pendingNotification.priority);

        return builder.build();
    }

    public Intent buildIntent(PendingNotification pendingNotification) {
        final Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. The push
        // flag and the tracking source are attached whatever the action is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isPushNotification", true);
        intent.putExtra("EXTRA_TRACKING_SOURCE", TrackingSource.push(pendingNotification.notificationId, pendingNotification.messageId));

        String action = pendingNotification.action;

        // With no action, the message screen is targeted only when a message id exists; otherwise
        // the intent has no action and simply opens MainActivity.
        if (action == null) {
            if (!StringUtils2.isEmpty(pendingNotification.messageId)) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
                intent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pendingNotification.messageId);
            }
        }
        else {
            String actionArg = pendingNotification.actionArg;

            // Action names match case-insensitively. An unrecognised action leaves the intent
            // without an action, unlike the in-app snackbar, which falls back to loyalty messages.
            // For example, action "Movie" with actionArg "123" gives ACTION_SHOW_MOVIE_INFO with
            // EXTRA_FILM_ID set to "123".
            if (action.equalsIgnoreCase("movieList")) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES");
            }
            else if (action.equalsIgnoreCase("movie")) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO");
                intent.putExtra("EXTRA_FILM_ID", actionArg);
            }
            else if (action.equalsIgnoreCase("recognition")) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO");
                intent.putExtra("EXTRA_RECOGNITION_ID", actionArg);
            }
            else if (action.equalsIgnoreCase("url")) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT");
                intent.putExtra("EXTRA_URL", actionArg);
            }
            else if (action.equalsIgnoreCase("booking")) {
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING");
                intent.putExtra("EXTRA_BOOKING_ID", actionArg);
            }
            else if (action.equalsIgnoreCase("launch")) {
                // Launch always targets the message screen and attaches the message id only when
                // one is present.
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
                if (!StringUtils2.isEmpty(pendingNotification.messageId)) {
                    intent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pendingNotification.messageId);
                }
            }
        }

        return intent;
    }

    public String buildNotificationBody(PendingNotification pendingNotification) {
        // The stored body is used unchanged for both the short text and the expanded text.
        return pendingNotification.body;
    }
}
