/*
 * Shows cinemas and then site groups in one multiple-choice list and mirrors the ticks into the
 * filter callback. Rows 0 to cinemas.size()-1 are cinemas and the rest are site groups, so a site
 * group's index is its row minus cinemas.size(). onActivityCreated builds the rows from the loaded
 * data and restores the saved ticks. onListItemClick reports either the full set of ticked cinema
 * ids or the single ticked site group.
 */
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
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.filter.BaseFilterFragment;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * The region page: the cinemas to show films of, several may be ticked; none ticked means all.
 * Below them the site groups, one of which may be ticked.
 */
public class CinemaFilterFragment extends BaseFilterFragment {

    @Inject
    private CinemaData cinemaData;

    @Inject
    private SiteGroupData siteGroupData;

    /**
     * List order matches the row order, which the position arithmetic in both methods relies on.
     */
    private final List<Cinema> cinemas = new ArrayList<>();
    private final List<SiteGroup> siteGroups = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before cinemaData and siteGroupData are read.
        Injection.getInjector().injectMembers(this);
        // Clearing first keeps a second onActivityCreated from duplicating rows.
        cinemas.clear();
        siteGroups.clear();
        // If the cinema data throws, the site groups are not read either, and the page stays
        // empty.
        try {
            cinemas.addAll(cinemaData.getData());
            siteGroups.addAll(siteGroupData.getData());
        } catch (NoDataAvailableException e) {
            // the presenter shows this page only once the cinemas and site groups are loaded
        }
        List<String> names = new ArrayList<>();
        for (Cinema cinema : cinemas) {
            names.add(cinema.getName());
        }
        for (SiteGroup siteGroup : siteGroups) {
            names.add(siteGroup.getName());
        }
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        // A null callback or selection leaves every row unticked.
        List<String> selected = getFilterCallback() != null ? getFilterCallback().getSelectedCinemaIds() : null;
        for (int i = 0; i < cinemas.size(); i++) {
            getListView().setItemChecked(i, selected != null && selected.contains(cinemas.get(i).getId()));
        }
        SiteGroup selectedSiteGroup = getFilterCallback() != null ? getFilterCallback().getSelectedSiteGroup() : null;
        for (int i = 0; i < siteGroups.size(); i++) {
            // Site group rows are offset by the cinema count; with 3 cinemas, site group 0 is row
            // 3.
            getListView().setItemChecked(cinemas.size() + i, selectedSiteGroup != null && selectedSiteGroup.getId().equals(siteGroups.get(i).getId()));
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // With 3 cinemas and 2 site groups, a click on row 4 selects site group 1, or null if that
        // click unticked it.
        if (position >= cinemas.size()) {
            // one site group at a time: ticking one unticks the others
            SiteGroup siteGroup = listView.isItemChecked(position) ? siteGroups.get(position - cinemas.size()) : null;
            for (int i = cinemas.size(); i < cinemas.size() + siteGroups.size(); i++) {
                listView.setItemChecked(i, siteGroup != null && i == position);
            }
            if (getFilterCallback() != null) {
                getFilterCallback().setSelectedSiteGroup(siteGroup);
            }
            return;
        }
        // The ids are rebuilt from every cinema row rather than by toggling the clicked one, so
        // the callback always holds exactly the ticked cinemas, and an empty list when none is
        // ticked.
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
