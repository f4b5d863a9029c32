package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

/**
 * Posted when a push message has arrived.
 */
public class PushReceivedNotification {
}
