package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Promise;

/**
 * An operation made of one client call: it completes with the call's result, or fails as the
 * call's VolleyError says.
 */
abstract class PromiseOperation<D> extends ServiceOperation {

    PromiseOperation(VistaApplication vistaApplication) {
        super(vistaApplication);
    }

    protected abstract Promise<D, VolleyError, ?> call();

    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
        call().done(result -> listener.onOperationComplete(new OperationResult(this, result)))
              .fail(error -> listener.onOperationFailure(TaskSuccessState.Companion.from(error), new OperationResult(this)));
    }
}
