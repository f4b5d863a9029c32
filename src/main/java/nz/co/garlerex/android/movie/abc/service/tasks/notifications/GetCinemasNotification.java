package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of cinemas.
 */
public class GetCinemasNotification extends TaskNotification {

    public GetCinemasNotification(TaskState state) {
        super(state);
    }
}
