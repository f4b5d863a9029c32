package nz.co.garlerex.android.movie.abc.feature.cinemadetails;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.databinding.CinemaButtonsViewBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * A popup with a cinema's name and address, and buttons to get directions to it and to call it.
 * The cinema is the one whose id is the "cinemaId" argument.
 */
public class CinemaDetailsDialogFragment extends DialogFragment {

    public static final String TAG = "CinemaDetailsDialogFragment";

    @Inject
    private CinemaService cinemaService;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Injection.getInjector().injectMembers(this);
        final Cinema cinema = cinemaService.getCinemaForId(getArguments().getString("cinemaId"));

        final CinemaButtonsViewBinding buttons = CinemaButtonsViewBinding.inflate(LayoutInflater.from(getContext()));
        buttons.directionsButton.setText(R.string.cinema_details_directions);
        buttons.directionsButton.setOnClickListener(v -> ExternalIntentLauncher.launchNavigation(getContext(), cinema));
        buttons.callButton.setText(R.string.cinema_details_call);
        buttons.callButton.setOnClickListener(v -> ExternalIntentLauncher.launchDialler(getContext(), cinema));
        // A cinema without a phone number can't be called; cinemas carry no web site.
        buttons.callButton.setVisibility(TextUtils.isEmpty(cinema.getPhoneNumber()) ? View.GONE : View.VISIBLE);
        buttons.websiteButton.setVisibility(View.GONE);

        return new AlertDialog.Builder(getContext())
                .setTitle(cinema.getName())
                .setMessage(cinema.getAddressesSingleLine())
                .setView(buttons.getRoot())
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
