package unnamed;

/**
 * How the customer is told about the order. No field of it is set by the app yet.
 */
public class NotificationInfo {
}
