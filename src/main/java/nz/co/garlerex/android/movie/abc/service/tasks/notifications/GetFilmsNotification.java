package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of films.
 */
public class GetFilmsNotification extends TaskNotification {

    public GetFilmsNotification(TaskState state) {
        super(state);
    }
}
