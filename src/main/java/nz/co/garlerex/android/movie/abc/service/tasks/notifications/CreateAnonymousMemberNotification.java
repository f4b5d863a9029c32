package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the task that creates the anonymous loyalty member.
 */
public class CreateAnonymousMemberNotification extends TaskNotification {

    public CreateAnonymousMemberNotification(TaskState state) {
        super(state);
    }
}
