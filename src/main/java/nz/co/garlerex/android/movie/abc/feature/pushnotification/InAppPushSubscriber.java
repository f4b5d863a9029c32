/*
 * Subscriber that pulls pending notifications one at a time and hands each one to a listener.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import org.reactivestreams.Subscriber;

public interface InAppPushSubscriber extends Subscriber<PendingNotification> {
    void setListener(InAppPushSubscriber$Listener listener);
    void cancelSubscription();
    void requestNext();
}
