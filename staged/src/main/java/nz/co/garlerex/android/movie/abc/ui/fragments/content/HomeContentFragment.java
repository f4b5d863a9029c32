package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListViewModel;

/**
 * The home page of the main screen: the films showing on the chosen day at the chosen cinemas.
 * A film tap starts buying tickets for it (its sessions per cinema); the cinema label opens the
 * cinema filter.
 */
public class HomeContentFragment extends VistaContentFragment implements OnItemClickedListener<Film> {

    @Inject
    private INavigationController navigationController;

    @Inject
    private IDateFormatProvider dateFormatProvider;

    private INowShowingFilmListViewModel viewModel;

    private FragmentNowShowingFilmListBinding binding;

    private final Function1<String, Unit> onLoadingFailed = message -> {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.retrying, v -> viewModel.retry())
                .show();
        return Unit.INSTANCE;
    };

    private final Function1<Film, Unit> onFilmSelected = film -> {
        navigationController.showTicketingWizardWithFilmId(film.getId());
        return Unit.INSTANCE;
    };

    private final Function1<Void, Unit> onPickCinemas = ignored -> {
        navigationController.showFilterSettings(FilterPageType.RegionOnly);
        return Unit.INSTANCE;
    };

    /**
     * Shows the "go to home" button of [view] (R.id.btn_homepage), in the secondary accent colour
     * when the settings give one; a tap opens the main screen's home page.
     */
    public static void initHomepageButton(final UiFlowSettings uiFlowSettings, final Activity activity, final View view) {
        final Button button = (Button) view.findViewById(R.id.btn_homepage);
        final Integer accentColor = uiFlowSettings.getSecondaryAccentColor();
        if (accentColor != null) {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(accentColor));
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> MainActivity.launchMainActivity(activity, MainActivity.ACTION_SHOW_HOME));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        viewModel = Injection.getInjector().getInstance(NowShowingFilmListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = FragmentNowShowingFilmListBinding.inflate(inflater, container, false);

        final FilmListAdapter adapter = new FilmListAdapter(this, false, false, dateFormatProvider);
        adapter.setDismissMessageListener(viewModel::dismissMessage);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before the view model, so the first binding pass fills it.
        binding.list.setAdapter(adapter);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getLoadingFailedEvent().addListener(onLoadingFailed);
        viewModel.getFilmSelectedEvent().addListener(onFilmSelected);
        viewModel.getPickCinemasEvent().addListener(onPickCinemas);
        // Loads again on every return, so a changed cinema filter shows at once.
        viewModel.start();
    }

    @Override
    public void onPause() {
        viewModel.stop();
        viewModel.getLoadingFailedEvent().removeListener(onLoadingFailed);
        viewModel.getFilmSelectedEvent().removeListener(onFilmSelected);
        viewModel.getPickCinemasEvent().removeListener(onPickCinemas);
        super.onPause();
    }

    @Override
    public void onItemClicked(final Film film) {
        viewModel.selectFilm(film);
    }
}
