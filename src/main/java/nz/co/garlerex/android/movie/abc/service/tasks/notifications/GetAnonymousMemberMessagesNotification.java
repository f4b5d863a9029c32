package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the task that loads the anonymous member's messages.
 */
public class GetAnonymousMemberMessagesNotification extends TaskNotification {

    public GetAnonymousMemberMessagesNotification(TaskState state) {
        super(state);
    }
}
