package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the task that completes an externally paid order.
 */
public class CompleteExternalPaymentOrderNotification extends TaskNotification {

    public CompleteExternalPaymentOrderNotification(TaskState state) {
        super(state);
    }
}
