/*
 * Pulls pending notifications one at a time. onSubscribe requests the first one, and each later
 * one is requested only when requestNext is called, for example when the snackbar view model
 * reports a dismissal.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import org.reactivestreams.Subscription;

public class InAppPushSubscriberImpl implements InAppPushSubscriber {

    private InAppPushSubscriber$Listener listener;
    private Subscription subscription;

    @Override
    public void setListener(InAppPushSubscriber$Listener listener) {
        this.listener = listener;
    }

    @Override
    public void cancelSubscription() {
        subscription.cancel();
    }

    @Override
    public void requestNext() {
        subscription.request(1);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        requestNext();
    }

    @Override
    public void onNext(PendingNotification pendingNotification) {
        // A listener must be set before the first item arrives, because it is called without a
        // null check.
        listener.onNext(pendingNotification);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
