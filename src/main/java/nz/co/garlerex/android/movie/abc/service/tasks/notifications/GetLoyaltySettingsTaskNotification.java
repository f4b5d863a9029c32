package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of loyalty settings.
 */
public class GetLoyaltySettingsTaskNotification extends TaskNotification {

    public GetLoyaltySettingsTaskNotification(TaskState state) {
        super(state);
    }
}
