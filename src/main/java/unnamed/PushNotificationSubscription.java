package unnamed;

/**
 * The device a member's push notifications go to.
 */
public class PushNotificationSubscription {
    private String PushToken;

    public PushNotificationSubscription(String registrationId) {
        this.PushToken = registrationId;
    }

    public void setPushToken(String pushToken) {
        this.PushToken = pushToken;
    }
}
