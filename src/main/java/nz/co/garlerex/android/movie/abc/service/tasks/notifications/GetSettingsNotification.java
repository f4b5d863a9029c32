package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of the app's settings.
 */
public class GetSettingsNotification extends TaskNotification {

    public GetSettingsNotification(TaskState state) {
        super(state);
    }
}
