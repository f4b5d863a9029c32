package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the task that clears the anonymous loyalty member.
 */
public class ClearAnonymousMemberNotification extends TaskNotification {

    public ClearAnonymousMemberNotification(TaskState state) {
        super(state);
    }
}
