/*
 * Streams pending notifications to in-app subscribers and accepts new ones to publish.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import io.reactivex.Flowable;

public interface InAppPushService {
    Flowable<PendingNotification> getNotificationSource();
    void sendPushNotification(PendingNotification pendingNotification);
}
