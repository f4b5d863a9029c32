/*
 * Continues an update after the API responds. It reports Running, then rejects with the generic
 * error text on a non-OK result. A named member is then logged in again with the stored password
 * before resolving true, while an anonymous member resolves true at once. Running and a named
 * member's Finished go to the outcome's progress and the bus. FailedBadData and the anonymous
 * Finished go to the bus only.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

import unnamed.LoyaltyMember;

class UpdateMemberDoneCallback implements DoneCallback<Response> {
    final DefaultLoyaltyService service;
    private final Deferred outcome;
    private final long startTime;
    private final LoyaltyMember loyaltyMember;
    private final Integer requestTag;

    UpdateMemberDoneCallback(DefaultLoyaltyService service, Deferred outcome, long startTime, LoyaltyMember loyaltyMember, Integer requestTag) {
        this.service = service;
        this.outcome = outcome;
        this.startTime = startTime;
        this.loyaltyMember = loyaltyMember;
        this.requestTag = requestTag;
    }

    @Override
    public void onDone(Response response) {

        outcome.notify(TaskSuccessState.Running);
        // This literal matches the service's update tag, so these notifications pair with the
        // Started one.
        service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember", TaskSuccessState.Running, startTime, loyaltyMember, requestTag);

        if (service.isBadData(response)) {
            service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember", TaskSuccessState.FailedBadData, startTime, loyaltyMember, requestTag);
            outcome.reject(service.getErrorMessage(TaskSuccessState.FailedBadData));
            return;
        }

        // Only a named member is logged in again; its re-login goes through the shared login
        // promise, so a login already pending decides this outcome.
        if (!loyaltyMember.IsAnonymous) {

            if (service.mLoyaltySettings.getSignInUsingEmail()) {

                // Uses the member's Email with the stored password. returnMember is false; a
                // failed re-login is reported through UpdateMemberFailCallback like a failed
                // update.
                service.loginLoyaltyMemberWithEmail(loyaltyMember.Email, service.mStorage.getStoredPassword(), false)
                        .done(result -> {
                            outcome.notify(TaskSuccessState.Finished);
                            service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember", TaskSuccessState.Finished, startTime, loyaltyMember, requestTag);
                            outcome.resolve(true);
                        })
                        .fail(new UpdateMemberFailCallback(service, outcome, startTime, loyaltyMember, requestTag));

            } else {
                // Uses the member's UserName when the sign-in setting is not email.
                service.loginLoyaltyMemberWithUsername(loyaltyMember.UserName, service.mStorage.getStoredPassword(), false)
                        .done(result -> {
                            outcome.notify(TaskSuccessState.Finished);
                            service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember", TaskSuccessState.Finished, startTime, loyaltyMember, requestTag);
                            outcome.resolve(true);
                        })
                        .fail(new UpdateMemberFailCallback(service, outcome, startTime, loyaltyMember, requestTag));
            }
        } else {
            // the anonymous member has no credentials to log in again with
            service.postUpdateMemberNotification("nz.co.garlerex.android.movie.abc.appservice.UpdateMember", TaskSuccessState.Finished, startTime, loyaltyMember, requestTag);
            outcome.resolve(true);
        }
    }
}
