package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * State of a loyalty member update. The request id is the notification's tag.
 */
public class UpdateMemberNotification extends TaskNotification {

    public UpdateMemberNotification(TaskState state) {
        super(state);
    }

    public UpdateMemberNotification(TaskState state, List<ServiceOperation.OperationResult> results, int requestId) {
        super(state, results);
        setTag(requestId);
    }
}
