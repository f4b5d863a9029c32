package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import unnamed.ResultCode;

/**
 * One step of a service task, usually one server call. It reports its end to the listener once,
 * as a completion or a failure.
 */
public abstract class ServiceOperation {

    public interface OperationCompletionListener {
        void onOperationComplete();

        void onOperationComplete(OperationResult result);

        void onOperationFailure(TaskSuccessState state);

        void onOperationFailure(TaskSuccessState state, OperationResult result);
    }

    /**
     * What an operation produced: the server's result code where it gave one, and its data.
     */
    public static class OperationResult {
        private final ServiceOperation operation;
        private final ResultCode resultCode;
        private final Object data;

        public OperationResult(ServiceOperation operation) {
            this(operation, null, null);
        }

        public OperationResult(ServiceOperation operation, Object data) {
            this(operation, null, data);
        }

        public OperationResult(ServiceOperation operation, ResultCode resultCode) {
            this(operation, resultCode, null);
        }

        public OperationResult(ServiceOperation operation, ResultCode resultCode, Object data) {
            this.operation = operation;
            this.resultCode = resultCode;
            this.data = data;
        }

        public ServiceOperation getOperation() {
            return operation;
        }

        public ResultCode getResultCode() {
            return resultCode;
        }

        @SuppressWarnings("unchecked")
        public <T> T getData() {
            return (T) data;
        }
    }

    private final VistaApplication vistaApplication;

    public ServiceOperation(VistaApplication vistaApplication) {
        this.vistaApplication = vistaApplication;
    }

    public abstract void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults);

    public VistaApplication getVistaApplication() {
        return vistaApplication;
    }

    /**
     * Reports a failed request as the failure its error stands for (network, bad data or server).
     */
    protected Response.ErrorListener getErrorListener(final OperationCompletionListener listener) {
        return error -> listener.onOperationFailure(TaskSuccessState.Companion.from(error), new OperationResult(this));
    }
}
