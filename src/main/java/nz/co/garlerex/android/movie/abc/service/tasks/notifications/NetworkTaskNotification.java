package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted with every task notification, carrying the same state, for whoever counts network tasks.
 */
public class NetworkTaskNotification extends TaskNotification {

    public NetworkTaskNotification(TaskState state) {
        super(state);
    }
}
