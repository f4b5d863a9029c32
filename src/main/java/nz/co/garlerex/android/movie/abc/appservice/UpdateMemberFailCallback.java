/*
 * Ends an update, or its follow-up re-login, on a transport error. It maps the VolleyError to a
 * TaskSuccessState, then reports that state as progress and on the bus with the update's start
 * time. Finally it rejects with the matching message, using the no-network text only for
 * FailedNetworkError.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;

import unnamed.LoyaltyMember;

class UpdateMemberFailCallback implements FailCallback<VolleyError> {
    final DefaultLoyaltyService service;
    private final Deferred outcome;
    private final long startTime;
    private final LoyaltyMember loyaltyMember;
    private final Integer requestTag;

    UpdateMemberFailCallback(DefaultLoyaltyService service, Deferred outcome, long startTime, LoyaltyMember loyaltyMember, Integer requestTag) {
        this.service = service;
        this.outcome = outcome;
        this.startTime = startTime;
        this.loyaltyMember = loyaltyMember;
        this.requestTag = requestTag;
    }

    @Override
    public void onFail(VolleyError volleyError) {
        TaskSuccessState error = TaskSuccessState.Companion.from(volleyError);
        outcome.notify(error);
        service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember",
                error,
                startTime,
                loyaltyMember,
                requestTag);
        outcome.reject(service.getErrorMessage(error));
    }
}
