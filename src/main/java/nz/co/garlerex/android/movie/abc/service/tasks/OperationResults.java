package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * The results of a task's operations, in the order they finished.
 */
public class OperationResults extends ArrayList<ServiceOperation.OperationResult> {
}
