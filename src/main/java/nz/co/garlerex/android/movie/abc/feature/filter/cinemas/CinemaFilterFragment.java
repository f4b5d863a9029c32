package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.filter.BaseFilterFragment;
import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * The cinemas page: the cinemas to show films of, several may be ticked; none ticked means all.
 */
public class CinemaFilterFragment extends BaseFilterFragment {

    @Inject
    private CinemaData cinemaData;

    private final List<Cinema> cinemas = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        try {
            cinemas.addAll(cinemaData.getData());
        } catch (NoDataAvailableException e) {
            // the presenter shows this page only once the cinemas are loaded
        }
        List<String> names = new ArrayList<>();
        for (Cinema cinema : cinemas) {
            names.add(cinema.getName());
        }
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        List<String> selected = getFilterCallback() != null ? getFilterCallback().getSelectedCinemaIds() : null;
        for (int i = 0; i < cinemas.size(); i++) {
            getListView().setItemChecked(i, selected != null && selected.contains(cinemas.get(i).getId()));
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        List<String> cinemaIds = new ArrayList<>();
        for (int i = 0; i < cinemas.size(); i++) {
            if (listView.isItemChecked(i)) {
                cinemaIds.add(cinemas.get(i).getId());
            }
        }
        if (getFilterCallback() != null) {
            getFilterCallback().setSelectedCinemaIds(cinemaIds);
        }
    }
}
