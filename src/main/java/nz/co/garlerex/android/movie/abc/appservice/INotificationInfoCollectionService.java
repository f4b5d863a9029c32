package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.NotificationInfo;

public interface INotificationInfoCollectionService {
    /**
     * How the customer is told that an order with food for pickup is ready.
     */
    NotificationInfo CollectNotificationInfo();
}
