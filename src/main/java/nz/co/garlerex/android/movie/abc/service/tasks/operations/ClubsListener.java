/*
 * Volley success listener for a GetClubsOperation reply: it turns the reply's clubs into a list,
 * saves them in the injected PreferenceData, then reports them as the operation's result.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationCompletionListener;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;

import unnamed.Club;

/**
 * Stores the clubs of a {@link GetClubsOperation} reply with the sign-up data and completes the
 * operation with them.
 */
class ClubsListener implements Response.Listener<GetClubsOperation.ClubODataResponse> {

    final GetClubsOperation operation;
    final OperationCompletionListener completionListener;

    ClubsListener(final GetClubsOperation operation, final OperationCompletionListener completionListener) {
        this.operation = operation;
        this.completionListener = completionListener;
    }

    @Override
    public void onResponse(final GetClubsOperation.ClubODataResponse response) {
        // A reply with no value array gives an empty list, never null; Arrays.asList makes a
        // fixed-size list backed by the array.
        List<Club> clubs = Arrays.asList(response.value != null ? response.value : new Club[0]);
        Injection.getInjector().getInstance(PreferenceData.class).setClubs(clubs);
        // Saving comes first, so anything reacting to completion already finds the clubs stored.
        completionListener.onOperationComplete(new OperationResult(operation, clubs));
    }
}
