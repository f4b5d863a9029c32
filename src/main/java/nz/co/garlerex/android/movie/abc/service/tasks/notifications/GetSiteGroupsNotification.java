package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of site groups.
 */
public class GetSiteGroupsNotification extends TaskNotification {

    public GetSiteGroupsNotification(TaskState state) {
        super(state);
    }
}
