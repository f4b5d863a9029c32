/*
 * Builds the film details popup from a data-bound layout placed in an AlertDialog with a single OK
 * button. The film is looked up by the "filmId" argument, so the fragment needs arguments with
 * that key and a film the service can find. The ratings panel is filled only when the settings
 * allow average ratings and the film has a score; otherwise it is hidden.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Locale;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * A popup with a film's title, age rating, genre and synopsis, and its average customer score out
 * of the maximum score when the settings show average ratings. The film is the one whose id is the
 * "filmId" argument.
 */
public class FilmDetailsDialogFragment extends DialogFragment {

    public static final String TAG = "FilmDetailsDialogFragment";

    @Inject
    private FilmService filmService;

    @Inject
    private IRatingSettingsService ratingSettingsService;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Injection happens here and must come before filmService and ratingSettingsService are
        // read.
        Injection.getInjector().injectMembers(this);
        final Film film = filmService.getFilmForId(getArguments().getString("filmId"));

        final FilmDetailsBinding binding = FilmDetailsBinding.inflate(LayoutInflater.from(getContext()));
        binding.setFilm(film);
        final Film.RatingStatistics statistics = film.getCustomerRating();
        if (ratingSettingsService.isAverageFilmRatingDisplayEnabled() && statistics != null && statistics.getValue() != null) {
            // The score is formatted to one decimal in the device locale, so 4.25 becomes "4.3",
            // or "4,3" where a comma is the decimal mark; a null count is passed on as null.
            binding.ratings.setRating(new FilmDetailsRatingsModel(
                    String.format(Locale.getDefault(), "%.1f", statistics.getValue()),
                    String.valueOf(ratingSettingsService.getMaxRatingScore()),
                    statistics.getCount() == null ? null : String.valueOf(statistics.getCount()),
                    null, null, null, null, false));
        } else {
            binding.ratings.getRoot().setVisibility(View.GONE);
        }
        // Applies the bindings now so the view is filled before it goes into the dialog.
        binding.executePendingBindings();

        // With a null listener, pressing OK just closes the dialog.
        return new AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
