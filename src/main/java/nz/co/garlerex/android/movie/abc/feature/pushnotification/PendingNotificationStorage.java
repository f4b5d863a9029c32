package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import java.util.Set;

/** Push notifications received but not yet acted on, kept by message id. */
public interface PendingNotificationStorage {

    boolean addItem(PendingNotification item);

    boolean remove(String messageId);

    Set<PendingNotification> getAll();

    void removeAll();
}
