/*
 * Contract for registering the device for push, keeping its registration id, and recognising and
 * processing intents that were opened from a push.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Intent;

public interface PushService {

    /**
     * Register for push notification
     */
    void registerPushNotification();

    void storeRegistrationId(String token);

    String getRegistrationId();

    void clearRegistrationId();

    boolean isPushNotification(Intent intent);

    void processPush(Intent intent);
}
