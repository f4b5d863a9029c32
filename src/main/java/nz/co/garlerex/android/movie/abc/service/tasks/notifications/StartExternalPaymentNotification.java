/*
 * Bus event carrying only the state of the task that starts an external payment.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of starting an external payment.
 */
public class StartExternalPaymentNotification extends TaskNotification {

    public StartExternalPaymentNotification(TaskState state) {
        super(state);
    }
}
