package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of the loyalty sign-up data.
 */
public class GetSignupDataNotification extends TaskNotification {

    public GetSignupDataNotification(TaskState state) {
        super(state);
    }
}
