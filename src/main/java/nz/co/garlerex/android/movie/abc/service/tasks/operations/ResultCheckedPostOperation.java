package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import unnamed.ResultCode;

/**
 * A post whose reply counts only when its result is OK; any other reply fails as bad data with
 * the server's result code. onSuccess runs before the operation reports completion.
 */
abstract class ResultCheckedPostOperation<TRequest, TResponse extends IResponse> extends PostServiceOperation<TRequest, TResponse> {

    ResultCheckedPostOperation(VistaApplication vistaApplication, RequestQueue requestQueue) {
        super(vistaApplication, requestQueue);
    }

    protected void onSuccess(TResponse response) {
    }

    @Override
    protected void onComplete(TResponse response) {
        if (response == null || response.getResult() != ResultCode.OK) {
            getCompletionListener().onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response == null ? null : response.getResult()));
            return;
        }
        onSuccess(response);
        getCompletionListener().onOperationComplete(new OperationResult(this, response.getResult(), response));
    }
}
