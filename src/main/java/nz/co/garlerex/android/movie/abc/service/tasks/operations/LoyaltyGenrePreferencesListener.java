/*
 * Volley success callback for the genre-preferences request. It turns the reply into a list,
 * writes that list into the operation's mPreferenceData, and only then reports completion with the
 * same list as the result data.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Response;

import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationCompletionListener;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation.OperationResult;

import unnamed.LoyaltyGenrePreference;

/**
 * Stores the genres of a {@link GetLoyaltyGenrePreferencesOperation} reply with the sign-up data
 * and completes the operation with them.
 */
class LoyaltyGenrePreferencesListener implements Response.Listener<GetLoyaltyGenrePreferencesOperation.GenreResponse> {

    final GetLoyaltyGenrePreferencesOperation operation;
    final OperationCompletionListener completionListener;

    LoyaltyGenrePreferencesListener(final GetLoyaltyGenrePreferencesOperation operation, final OperationCompletionListener completionListener) {
        this.operation = operation;
        this.completionListener = completionListener;
    }

    @Override
    public void onResponse(final GetLoyaltyGenrePreferencesOperation.GenreResponse response) {
        // A reply without a value array gives an empty list, so neither the stored preferences nor
        // the result data is ever null.
        List<LoyaltyGenrePreference> genres = Arrays.asList(response.value != null ? response.value : new LoyaltyGenrePreference[0]);
        // Stored before completion is reported, so code that reacts to the completion already sees
        // the new genres.
        operation.mPreferenceData.setLoyaltyGenrePreferences(genres);
        completionListener.onOperationComplete(new OperationResult(operation, genres));
    }
}
