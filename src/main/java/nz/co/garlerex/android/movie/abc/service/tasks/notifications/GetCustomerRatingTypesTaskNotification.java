package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of customer rating types.
 */
public class GetCustomerRatingTypesTaskNotification extends TaskNotification {

    public GetCustomerRatingTypesTaskNotification(TaskState state) {
        super(state);
    }
}
