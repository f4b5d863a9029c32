/*
 * Runs the now-showing film list for a content page by joining a view model, taken from the
 * injector, to a data-bound list and to app-wide search. The four listeners are held in final
 * fields so that the same instances are added in onResume and removed in onPause. A film tap goes
 * to the view model's selectFilm, and onFilmSelected runs only when the view model's film-selected
 * event reaches its listener. Load failures show as a snackbar that can retry.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.SearchManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListViewModel;

/**
 * A content page of the films showing on the chosen day at the chosen cinemas. The cinema label
 * opens the cinema filter; what a film tap leads to is up to the subclass.
 */
public abstract class FilmListContentFragment extends VistaContentFragment implements OnItemClickedListener<Film> {

    @Inject
    protected INavigationController navigationController;

    @Inject
    private IDateFormatProvider dateFormatProvider;

    @Inject
    private SearchManager searchManager;

    private INowShowingFilmListViewModel viewModel;

    private FragmentNowShowingFilmListBinding binding;

    /**
     * Shows the failure message in a long snackbar whose action asks the view model to retry;
     * binding is read when the event fires, and by then onCreateView has set it, because the
     * listener is only attached in onResume.
     */
    private final Function1<String, Unit> loadingFailedListener = message -> {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.retrying, v -> viewModel.retry())
                .show();
        return Unit.INSTANCE;
    };

    private final Function1<Film, Unit> filmSelectedListener = film -> {
        onFilmSelected(film);
        return Unit.INSTANCE;
    };

    /**
     * A null query is turned into an empty string, so the view model never receives null.
     */
    private final Function1<String, Unit> searchQueryListener = query -> {
        viewModel.updateSearchQuery(query == null ? "" : query);
        return Unit.INSTANCE;
    };

    /**
     * The event carries no value; it opens the filter settings with only the region page offered.
     */
    private final Function1<Void, Unit> pickCinemasListener = ignored -> {
        navigationController.showFilterSettings(FilterPageType.RegionOnly);
        return Unit.INSTANCE;
    };

    /**
     * Called with the film the user picked (the picked day is already in the order).
     */
    protected abstract void onFilmSelected(Film film);

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        // The view model is fetched here, after injection, so it exists before onCreateView binds
        // it and before onResume attaches to its events.
        viewModel = Injection.getInjector().getInstance(NowShowingFilmListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = FragmentNowShowingFilmListBinding.inflate(inflater, container, false);

        // The adapter reports taps to this fragment through onItemClicked, and its dismiss-message
        // action goes straight to the view model.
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
        // Listeners are attached on each resume and removed in onPause, so events only arrive
        // while the page is in front and no listener is ever attached twice.
        viewModel.getLoadingFailedEvent().addListener(loadingFailedListener);
        viewModel.getFilmSelectedEvent().addListener(filmSelectedListener);
        viewModel.getPickCinemasEvent().addListener(pickCinemasListener);
        searchManager.getQueryChangedEvent().addListener(searchQueryListener);
        // Loads again on every return, so a changed cinema filter shows at once.
        viewModel.start();
    }

    @Override
    public void onPause() {
        // The view model is stopped before its listeners come off, and the listeners removed are
        // the same final instances added in onResume.
        viewModel.stop();
        viewModel.getLoadingFailedEvent().removeListener(loadingFailedListener);
        viewModel.getFilmSelectedEvent().removeListener(filmSelectedListener);
        viewModel.getPickCinemasEvent().removeListener(pickCinemasListener);
        searchManager.getQueryChangedEvent().removeListener(searchQueryListener);
        super.onPause();
    }

    @Override
    public void onItemClicked(final Film film) {
        // The tap goes through the view model rather than straight to onFilmSelected; the subclass
        // hears of it through the film-selected event.
        viewModel.selectFilm(film);
    }
}
