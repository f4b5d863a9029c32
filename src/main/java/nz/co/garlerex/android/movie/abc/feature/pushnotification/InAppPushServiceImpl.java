/*
 * Records each sent notification in pending storage and then pushes it through one shared subject
 * to in-app subscribers. Subscribers only see notifications sent after they subscribe, because a
 * PublishSubject replays nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import io.reactivex.BackpressureStrategy;
import com.google.inject.Inject;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

public class InAppPushServiceImpl implements InAppPushService {
    private final PublishSubject<PendingNotification> source;
    private final PendingNotificationStorage pendingNotificationStorage;

    @Inject
    public InAppPushServiceImpl(final PendingNotificationStorage pendingNotificationStorage) {
        this.pendingNotificationStorage = pendingNotificationStorage;
        source =  PublishSubject.create();
    }

    @Override
    public Flowable<PendingNotification> getNotificationSource() {
        // Each call wraps the same subject in a new Flowable that buffers items until the
        // subscriber requests them.
        return source.toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public void sendPushNotification(PendingNotification pendingNotification) {
        pendingNotificationStorage.addItem(pendingNotification);
        source.onNext(pendingNotification);
    }
}
