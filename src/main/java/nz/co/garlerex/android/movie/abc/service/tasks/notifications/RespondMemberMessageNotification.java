package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of a member's response to a loyalty message.
 */
public class RespondMemberMessageNotification extends TaskNotification {

    public RespondMemberMessageNotification(TaskState state) {
        super(state);
    }
}
