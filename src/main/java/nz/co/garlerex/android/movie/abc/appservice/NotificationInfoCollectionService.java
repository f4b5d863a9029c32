package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.NotificationInfo;

/**
 * The notification info sent with orders. It carries no field, so there is nothing to collect.
 */
public class NotificationInfoCollectionService implements INotificationInfoCollectionService {
    @Override
    public NotificationInfo CollectNotificationInfo() {
        return new NotificationInfo();
    }
}
