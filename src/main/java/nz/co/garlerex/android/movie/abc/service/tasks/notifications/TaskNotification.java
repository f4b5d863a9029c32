package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * Posted on the bus when a task changes state. Each task posts its own subclass, which must have a
 * public constructor taking only a TaskState. The tag is the caller's, the results those of the
 * task's operations once it has ended.
 */
public class TaskNotification {

    private final TaskState state;
    private Integer tag;
    private List<ServiceOperation.OperationResult> results;

    public TaskNotification(TaskState state) {
        this.state = state;
    }

    public TaskNotification(TaskState state, List<ServiceOperation.OperationResult> results) {
        this.state = state;
        this.results = results;
    }

    public TaskState getState() {
        return state;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public List<ServiceOperation.OperationResult> getResults() {
        return results;
    }

    public void setResults(List<ServiceOperation.OperationResult> results) {
        this.results = results;
    }
}
