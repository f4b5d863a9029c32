/*
 * Offers every FilmSortOrder as a single-choice row in enum order and passes the picked order to
 * the filter callback.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.BaseFilterFragment;

/**
 * The sort page: one order of the film list.
 */
public class MovieFilterFragment extends BaseFilterFragment {

    /**
     * Row index equals the enum ordinal; onActivityCreated maps an ordinal to a row, and
     * onListItemClick maps a row back to an order.
     */
    private final FilmSortOrder[] sortOrders = FilmSortOrder.values();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilmSortOrder sortOrder : sortOrders) {
            names.add(getString(sortOrder.getLabelId()));
        }
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        // With no callback or no saved order, no row is checked.
        FilmSortOrder selected = getFilterCallback() != null ? getFilterCallback().getSelectedSortOrder() : null;
        if (selected != null) {
            getListView().setItemChecked(selected.ordinal(), true);
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        if (getFilterCallback() != null) {
            getFilterCallback().setSelectedSortOrder(sortOrders[position]);
        }
    }
}
