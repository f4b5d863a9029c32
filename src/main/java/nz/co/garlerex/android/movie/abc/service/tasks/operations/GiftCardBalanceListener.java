package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationCompletionListener;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;

import unnamed.ResultCode;

/**
 * Listener that handles a response for the {@link GetGiftCardBalanceOperation}.
 */
class GiftCardBalanceListener implements Response.Listener<GiftCard> {

    /**
     * The operation.
     */
    final GetGiftCardBalanceOperation operation;

    /**
     * The operation completion listener instance.
     */
    final OperationCompletionListener completionListener;

    /**
     * Creates a new listener instance.
     *
     * @param operation          The operation this listener supports.
     * @param completionListener The callback to report operation results.
     */
    GiftCardBalanceListener(final GetGiftCardBalanceOperation operation, final OperationCompletionListener completionListener) {

        this.operation = operation;
        this.completionListener = completionListener;
    }

    /**
     * Handles the response from the gift card balance operation.
     *
     * @param giftCard The response from the operation.
     */
    @Override
    public void onResponse(final GiftCard giftCard) {

        // On OK the gift card travels in the result. Any other code is reported as bad data, and
        // the result carries only the code.
        if (giftCard.getResponseCode() == ResultCode.OK) {
            if (giftCard.getExpiry() != null) {
                giftCard.getExpiry().getYear();
            }

            completionListener.onOperationComplete(new OperationResult(operation, giftCard.getResponseCode(), giftCard));
        } else {
            completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(operation, giftCard.getResponseCode()));
        }
    }
}
