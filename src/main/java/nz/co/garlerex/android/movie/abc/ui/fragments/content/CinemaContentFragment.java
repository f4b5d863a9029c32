package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCinemaPickerBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * The cinema list page: every cinema, the user's preferred ones first. A tap on a cinema picks
 * it; what follows is up to the subclass. The page offers the filter action.
 */
public abstract class CinemaContentFragment extends VistaContentFragment implements IFilterableActions {

    @Inject
    protected IOrderStateService orderStateService;

    @Inject
    private CinemaService cinemaService;

    @Inject
    private FilterData filterData;

    private CinemaPickerListAdapter adapter;

    /**
     * True when the page is a step of buying tickets, false when it picks a cinema for food only.
     */
    protected abstract boolean isTicketingWizard();

    /**
     * The filter pages this page's filter action offers.
     */
    public abstract FilterPageType getFilterPagesAvailable();

    protected abstract void onCinemaSelected(Cinema cinema);

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final FragmentCinemaPickerBinding binding = FragmentCinemaPickerBinding.inflate(inflater, container, false);
        adapter = new CinemaPickerListAdapter();
        // A tap checks the cinema; the check is cleared at once, so the set holds only the tapped
        // cinema.
        adapter.setCinemaCheckedListener(checkedCinemaIds -> {
            adapter.setCheckedItemIds(Collections.emptyList());
            if (!checkedCinemaIds.isEmpty()) {
                final Cinema cinema = cinemaService.getCinemaForId(checkedCinemaIds.iterator().next());
                if (cinema != null) {
                    onCinemaSelected(cinema);
                }
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every return, so a changed filter or list of preferred cinemas shows at once.
        cinemaService.getCinemas(true)
                .done(cinemas -> adapter.setCinemas(cinemas, filterData.getPreferredCinemaIds()));
    }
}
