package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the task that signs up a loyalty member.
 */
public class CreateMemberNotification extends TaskNotification {

    public CreateMemberNotification(TaskState state) {
        super(state);
    }
}
