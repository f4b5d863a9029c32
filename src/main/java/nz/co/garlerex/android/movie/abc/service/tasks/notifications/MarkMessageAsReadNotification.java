package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of marking a loyalty message read.
 */
public class MarkMessageAsReadNotification extends TaskNotification {

    public MarkMessageAsReadNotification(TaskState state) {
        super(state);
    }
}
