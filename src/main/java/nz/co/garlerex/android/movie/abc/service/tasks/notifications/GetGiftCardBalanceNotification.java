package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of a gift card balance lookup.
 */
public class GetGiftCardBalanceNotification extends TaskNotification {

    public GetGiftCardBalanceNotification(TaskState state) {
        super(state);
    }
}
