/*
 * Steps through the operation list by index. Each completion callback adds its result to the
 * shared results list, runs the success hook and starts the next index. A failure callback adds
 * its result, runs the failure hook and reports failure with the state's name. Going past the last
 * index runs handleTaskCompleted and reports success with a null message. Subclasses supply the
 * name, the notification class and the operations.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationCompletionListener;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;

/**
 * A background job made of operations that run one after another, each given the results of those
 * before it. The first failure ends the task; the listener hears of the end either way.
 */
public abstract class ServiceTask {

    public interface TaskCompletionListener {
        void onTaskCompleted(ServiceTask task, boolean success, String errorMessage);
    }

    private final VistaApplication vistaApplication;
    private final TaskCompletionListener completionListener;
    private Integer notificationTag;
    /**
     * The same list serves every operation of a run and is cleared at the start of each execute;
     * getOperationResults returns this list itself, not a copy.
     */
    private final OperationResults results = new OperationResults();

    public ServiceTask(VistaApplication vistaApplication, TaskCompletionListener completionListener) {
        this.vistaApplication = vistaApplication;
        this.completionListener = completionListener;
    }

    /**
     * Tasks with the same name do not run at the same time.
     */
    public abstract String name();

    public abstract Class<? extends TaskNotification> getNotificationClass();

    protected abstract List<ServiceOperation> getOperations();

    public void execute() {
        // Clearing first keeps the results of an earlier run of the same task out of the new run.
        results.clear();
        // The operations are copied into a new ArrayList, so getOperations may return a fixed-size
        // or unmodifiable list, and later changes to that list do not affect this run.
        executeOperation(new ArrayList<>(getOperations()), 0);
    }

    private void executeOperation(final List<ServiceOperation> operations, final int index) {
        if (index >= operations.size()) {
            handleTaskCompleted(results);
            completionListener.onTaskCompleted(this, true, null);
            return;
        }

        final ServiceOperation operation = operations.get(index);
        operation.executeAsync(new OperationCompletionListener() {
            @Override
            public void onOperationComplete() {
                onOperationComplete(new OperationResult(operation));
            }

            @Override
            public void onOperationComplete(OperationResult result) {
                results.add(result);
                handleOperationSuccess(result);
                // The next step starts from inside the callback, on whatever thread delivered the
                // result; with three operations the index runs 0, 1, 2, and index 3 triggers
                // completion.
                executeOperation(operations, index + 1);
            }

            @Override
            public void onOperationFailure(TaskSuccessState state) {
                onOperationFailure(state, new OperationResult(operation));
            }

            @Override
            public void onOperationFailure(TaskSuccessState state, OperationResult result) {
                results.add(result);
                handleOperationFailure(result, state);
                // The failure path never calls executeOperation again, which is what stops later
                // operations; the message is the enum constant's name, such as FailedBadData.
                completionListener.onTaskCompleted(ServiceTask.this, false, state.name());
            }
        }, new ArrayList<>(results));
    }

    protected void handleOperationSuccess(OperationResult result) {
    }

    protected void handleOperationFailure(OperationResult result, TaskSuccessState successState) {
    }

    /**
     * Called once every operation has succeeded, before the listener hears of it.
     */
    protected void handleTaskCompleted(OperationResults results) {
    }

    /**
     * Fills the notification of the task's end; by default with the operation results.
     */
    public void configureNotification(TaskNotification notification, List<OperationResult> operationResults) {
        notification.setResults(operationResults);
    }

    public OperationResults getOperationResults() {
        return results;
    }

    public VistaApplication getVistaApplication() {
        return vistaApplication;
    }

    public Integer getNotificationTag() {
        return notificationTag;
    }

    public void setNotificationTag(Integer notificationTag) {
        this.notificationTag = notificationTag;
    }
}
