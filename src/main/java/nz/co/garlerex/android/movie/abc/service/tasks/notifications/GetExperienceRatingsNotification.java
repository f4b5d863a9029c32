package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of a member's experience ratings.
 */
public class GetExperienceRatingsNotification extends TaskNotification {

    public GetExperienceRatingsNotification(TaskState state) {
        super(state);
    }
}
