package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of a member's film ratings.
 */
public class RetrieveRatingsNotification extends TaskNotification {

    public RetrieveRatingsNotification(TaskState state) {
        super(state);
    }
}
