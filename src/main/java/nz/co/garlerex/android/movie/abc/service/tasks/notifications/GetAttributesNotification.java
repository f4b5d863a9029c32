package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of session attributes.
 */
public class GetAttributesNotification extends TaskNotification {

    public GetAttributesNotification(TaskState state) {
        super(state);
    }
}
