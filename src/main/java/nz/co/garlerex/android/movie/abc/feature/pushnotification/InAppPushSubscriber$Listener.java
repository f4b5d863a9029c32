/*
 * Receives each pending notification that the in-app subscriber is delivered.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

public interface InAppPushSubscriber$Listener {
    void onNext(PendingNotification pendingNotification);
}
