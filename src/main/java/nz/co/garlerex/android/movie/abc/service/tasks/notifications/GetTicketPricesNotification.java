package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of the loading of a session's ticket prices.
 */
public class GetTicketPricesNotification extends TaskNotification {

    public GetTicketPricesNotification(TaskState state) {
        super(state);
    }
}
