package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import unnamed.Observable;

/**
 * Delivers in-app notifications to subscribers and records each one as pending.
 */
public interface InAppPushService {
    Observable<PendingNotification> getNotificationSource();
    void sendPushNotification(PendingNotification pendingNotification);
}
