package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * State of a loyalty member's login; the first result carries the validation's result code.
 */
public class LoginLoyaltyMemberNotification extends TaskNotification {

    public LoginLoyaltyMemberNotification(TaskState state) {
        super(state);
    }
}
