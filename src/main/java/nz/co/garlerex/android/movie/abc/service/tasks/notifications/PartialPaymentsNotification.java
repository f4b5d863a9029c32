package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of paying an order with partial payments.
 */
public class PartialPaymentsNotification extends TaskNotification {

    public PartialPaymentsNotification(TaskState state) {
        super(state);
    }
}
