/*
 * Bus event carrying only the state of the task that checks new membership details, with no extra
 * data.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of checking new membership details.
 */
public class VerifyNewMembershipDetailsNotification extends TaskNotification {

    public VerifyNewMembershipDetailsNotification(TaskState state) {
        super(state);
    }
}
